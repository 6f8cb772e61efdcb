/*
 * Builds the daily forecast section: a header and spacer, then a horizontal LazyRow with one item
 * per entry in daily.time. Each item's content comes from DailyCardLambda7, which reads the other
 * Daily lists at the same index.
 */
package com.calrivik.weather.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calrivik.weather.R
import com.calrivik.weather.network.Daily
import com.calrivik.weather.util.TemperatureUnit

fun DailyCardLambda2(
    daily: Daily,
    unit: TemperatureUnit,
) = @Composable {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
    ) {
        CardsHeader("Daily forecast", R.drawable.outline_calendar_24)
        Spacer(modifier = Modifier.height(14.dp))
        // The item count follows daily.time alone. Shorter lists fall back to defaults in
        // DailyCardLambda7 instead of throwing. The 16dp edge insets come from spacers inside the
        // first and last items, not from contentPadding.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            content = {
                items(daily.time.size, itemContent = DailyCardLambda7(daily, unit))
            },
        )
    }
}
