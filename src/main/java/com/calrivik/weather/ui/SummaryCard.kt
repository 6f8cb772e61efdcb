/*
 * Builds a short plain-language summary of today's weather from one forecast response and shows it
 * in a card under a "summary" header. The condition word comes from the current weather code, or
 * from a generic phrase when there is no current block. The high and low, the rain chance and the
 * wind are read at today's position in the daily arrays or from the current block. Each reading
 * adds at most one sentence, and the sentences are joined with single spaces into one paragraph.
 */
package com.calrivik.weather.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrivik.weather.R
import com.calrivik.weather.domain.TemperatureUnit
import com.calrivik.weather.domain.formatTemperatureCompact
import com.calrivik.weather.domain.todayIndex
import com.calrivik.weather.domain.weatherConditionForCode
import com.calrivik.weather.network.ForecastResponse
import com.calrivik.weather.ui.components.CardsHeader
import java.util.Locale

// Source form of the compiled SummaryCard in kotlin/text/CharsKt.kt and its card body (AppScaffoldLambda0's
// summary section): a few sentences on today's conditions, temperatures, rain and wind.
@Composable
fun SummaryCard(response: ForecastResponse, unit: TemperatureUnit) {
    // The context is read once and used for formatted strings, since the sentence is assembled as
    // plain text before any composable is emitted.
    val ctx = LocalContext.current
    val current = response.current
    val daily = response.daily
    val condition = if (current != null) {
        // The label is lowercased with the device locale so that it can sit inside the "expect
        // ..." sentence.
        ctx.getString(weatherConditionForCode(current.weatherCode).label).lowercase(Locale.getDefault())
    } else {
        ctx.getString(R.string.summary_mixed_conditions)
    }
    // Both the high/low and the rain lookups use this one index, so they always describe the same
    // day.
    val idx = todayIndex(daily, current?.time)
    // getOrNull turns a short or missing array into null instead of an exception, and a null drops
    // the high/low sentence.
    val high = daily?.temperatureMax?.getOrNull(idx)
    val low = daily?.temperatureMin?.getOrNull(idx)
    // A missing probability counts as 0, which is below every threshold, so no rain sentence is
    // added.
    val precipProb = daily?.precipitationProbabilityMax?.getOrNull(idx) ?: 0
    val wind = current?.windSpeed
    val lines = buildList {
        add(ctx.getString(R.string.summary_expect_conditions, condition))
        if (high != null && low != null) add(ctx.getString(R.string.summary_high_low, formatTemperatureCompact(high, unit), formatTemperatureCompact(low, unit)))
        // Only the first matching branch runs, so at most one rain sentence appears: 75 gives
        // "rain likely", 55 gives "showers possible", 25 gives "slight chance", and 19 gives
        // nothing.
        when {
            precipProb >= 70 -> add(ctx.getString(R.string.summary_rain_likely))
            precipProb >= 40 -> add(ctx.getString(R.string.summary_showers_possible))
            precipProb >= 20 -> add(ctx.getString(R.string.summary_slight_chance_rain))
        }
        // The threshold is inclusive and is compared with the raw windSpeed from the response,
        // with no unit conversion.
        if (wind != null && wind >= 30.0) add(ctx.getString(R.string.summary_winds_noticeable))
    }.joinToString(" ")
    Surface(shape = MaterialTheme.shapes.extraLarge, color = MaterialTheme.colorScheme.surface, shadowElevation = 2.dp) {
        Column(Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
            // CardsHeader hands the lambda its own size modifier and tint, so the icon matches the
            // header title.
            CardsHeader(stringResource(R.string.summary_title)) { modifier, tint -> Icon(Icons.Default.DateRange, null, modifier, tint = tint) }
            Spacer(Modifier.height(8.dp))
            Text(lines, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
