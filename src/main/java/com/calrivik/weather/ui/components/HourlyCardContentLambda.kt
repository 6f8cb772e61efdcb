/*
 * Lays out the hourly forecast section as a full-width column with bottom padding, a header with
 * an empty trailing action, and a horizontal lazy row of hour cells scrolled through the caller's
 * LazyListState.
 */
package com.calrivik.weather.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrivik.weather.R
import com.calrivik.weather.domain.TemperatureUnit

internal class HourlyCardContentLambda(
    private val state: LazyListState, private val onSelect: (HourCell) -> Unit,
    private val cells: List<HourCell>, private val nowIso: String, private val isDay: Boolean,
    private val nowEpochSec: Long, private val selectedIso: String?,
    private val unit: TemperatureUnit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
        CardsHeader(stringResource(R.string.hourly_forecast)) { }
        // Remembering the items builder on every input keeps the same content instance across
        // recompositions while the data is unchanged, and builds a new one when any input differs.
        val lambda = remember(cells, nowIso, isDay, nowEpochSec, selectedIso, unit, onSelect) {
            HourlyCardItemsLambda(
                cells, nowIso, isDay, nowEpochSec, selectedIso, unit, onSelect
            )
        }
        // The scroll position lives in the caller-owned state, not in this object.
        LazyRow(
            state = state,
            contentPadding = PaddingValues(horizontal = 12.dp),
            content = lambda
        )
    }
    }
}
