/*
 * Builds the Compose pieces of the weather screen and its location drawer: section headers, the
 * current-conditions block, daily and hourly forecast cards, a text summary, the search bar,
 * location rows and a grid of metric tiles. Forecast data arrives as the network models plus a
 * TemperatureUnit. The daily and hourly cards read their values by index from the parallel arrays
 * in Daily or Hourly and fall back to defaults when an index is missing. Numeric weather codes go
 * through weatherConditionForCode, and the resulting icons are drawn by WeatherIconBox.
 * Temperatures are formatted with formatTemperatureCompact or drawn by TempWithShape, and click
 * callbacks are handed back to the caller.
 */
package com.calrivik.weather.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialShapes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.toShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calrivik.weather.R
import com.calrivik.weather.data.SavedLocation
import com.calrivik.weather.network.AirQualityCurrent
import com.calrivik.weather.network.Current
import com.calrivik.weather.network.Daily
import com.calrivik.weather.network.ForecastResponse
import com.calrivik.weather.network.Hourly
import com.calrivik.weather.util.TemperatureUnit
import com.calrivik.weather.util.WeatherCondition
import com.calrivik.weather.util.WindUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Section title row. The icon, given as a drawable resource id, and the title share the secondary
 * color, and the zero bottom padding lets the card that follows sit right under the title.
 */
@Composable
fun CardsHeader(title: String, icon: Int) {
    Row(
        modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 0.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.secondary,
        )
        Text(
            title,
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Footer at the end of the scrolling content: the underlined attribution text, then empty space as
 * tall as the bottom system bar so the text is not drawn under that bar.
 */
@Composable
fun CreditsBottomSection() {
    Text(
        text = "Open-Meteo and more",
        style = MaterialTheme.typography.bodyLarge,
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Bold,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Center,
    )

    // Reserve space for the bottom system bar inset.
    val navBarDp = with(LocalDensity.current) {
        // getBottom returns pixels for the current density, and toDp converts them back so the
        // Spacer height matches the inset on any screen.
        WindowInsets.systemBars.getBottom(this).toDp()
    }
    Spacer(Modifier.height(navBarDp))
}

/**
 * Main block for the current conditions. The first entries of the daily max and min arrays are
 * taken as today's high and low. If daily is null or either array is empty, the Max/Min row is
 * left out rather than filled with a default.
 */
@Composable
fun CurrentWeatherCard(current: Current, daily: Daily?, unit: TemperatureUnit) {
    val condition = weatherConditionForCode(current.weatherCode)
    val highToday = daily?.temperatureMax?.firstOrNull()
    val lowToday = daily?.temperatureMin?.firstOrNull()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Icon row
        Row(verticalAlignment = Alignment.CenterVertically) {
            // isDay arrives as an Int. Only the value 1 selects the day variant of the icon; any
            // other value selects the night one.
            WeatherIconBox(condition.iconRes(current.isDay == 1), 32.dp)
            Spacer(Modifier.width(6.dp))
            Text(
                text = condition.label,
                style = MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
            )
        }

        // Temperature
        Text(
            text = formatTemperatureCompact(current.temperature, unit),
            fontSize = 136.sp,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
        )

        // Feels like
        Text(
            text = "Feels like ${formatTemperatureCompact(current.apparentTemperature, unit)}",
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.Medium,
        )

        Spacer(Modifier.height(6.dp))

        // H / L
        if (highToday != null && lowToday != null) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Max ${formatTemperatureCompact(highToday, unit)}  Min ${formatTemperatureCompact(lowToday, unit)}",
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * Draws one pill row for each entry in daily.time, so the time array alone sets the row count. If
 * another array is shorter, getOrNull fills the gap with 0.0 degrees, code 0 or 0%. With no dates
 * the function returns before any Surface is composed.
 */
@Composable
fun DailyCard(daily: Daily, unit: TemperatureUnit) {
    val dates = daily.time
    if (dates.isEmpty()) return

    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 2.dp,
    ) {
        Column(
            modifier = Modifier.padding(
                top = 12.dp,
                bottom = 16.dp,
                start = 24.dp,
                end = 24.dp
            )
        ) {
            dates.indices.forEach {
                // Spacing goes only between rows, never above the first one.
                if(it != 0) Spacer(Modifier.height(2.dp))
                DailyItem(
                    day = formatDay(daily.time.getOrNull(it)),
                    low = daily.temperatureMin.getOrNull(it) ?: 0.0,
                    high = daily.temperatureMax.getOrNull(it) ?: 0.0,
                    code = daily.weatherCode.getOrNull(it) ?: 0,
                    precip = daily.precipitationProbabilityMax.getOrNull(it) ?: 0,
                    unit
                )
            }
        }
    }
}

/**
 * Lays out one day from left to right: the day name in a fixed 85 dp slot, the low, a spinning
 * outlined shape whose width depends on the rain chance, the percentage, the condition pictogram
 * and the high. The weighted spacers (1, 1 and 0.2) share out the leftover width, so the shape
 * block floats between the two temperatures.
 */
@Composable
fun DailyItem(
    day: String,
    low: Double,
    high: Double,
    code: Int,
    precip: Int,
    temperatureUnit: TemperatureUnit
) {
    Surface(
        shape = CircleShape,
        color = MaterialTheme.colorScheme.surfaceContainer
    ) {
        Row(
            Modifier.padding(vertical = 2.dp, horizontal = 6.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = day,
                modifier = Modifier.padding(horizontal = 6.dp).width(85.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            // isDay is fixed to false here, so both daily temperatures are drawn on a transparent
            // shape instead of the filled day style.
            TempWithShape(low, temperatureUnit, false)
            Spacer(Modifier.weight(1f))
            // Sets the end padding after the percentage text from its value: 0 gives none, 1 to 9
            // gives 12 dp, 10 to 99 gives 8 dp, and 100 or more gives 4 dp. It is keyed on precip,
            // so it is recalculated only when that value changes.
            val precipPadding = remember(precip) {
                if (precip == 0) 0.dp
                else if (precip < 10) 12.dp
                else if (precip < 100) 8.dp
                else 4.dp
            }
            // Each DailyItem owns its own endless transition, so each row's shape spins on its own
            // for as long as the row is composed.
            val transition = rememberInfiniteTransition()
            // Goes from 0 to 360 over 12 seconds and is used directly as rotationZ, which is in
            // degrees. The shape turns once per cycle, and the restart at 0 is the same angle.
            val angle by transition.animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    // Tween Easing
                    animation = tween(12_000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart,
                )
            )
            // Sets the Canvas width in dp from the rain chance, using integer division. Up to 50%
            // gives 100 and 80% or more gives 60. In between, for example at 60%: (100 - 60) / 30
            // = 1, then 1 * 60 + 15 = 75.
            val width = remember(precip) {
                if (precip <= 50) 100 else if (precip >= 80) 60 else ((100 - precip) / 30 * 60) + 15
            }
            val strokeColor = MaterialTheme.colorScheme.primary
            // The angle is read inside the graphicsLayer lambda, so each animation frame changes
            // only the layer's rotation and does not recompose the row. The 15 dp height matches
            // the size passed to drawCookie3Stroke.
            Canvas(Modifier.padding(horizontal = 4.dp).height(15.dp).width(width.dp).graphicsLayer{rotationZ = angle}) {
                drawCookie3Stroke(15.dp.toPx(), Stroke(width = 5.dp.toPx()), strokeColor)
            }
            Text(
                text = "$precip%",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(start = 3.dp, end = precipPadding)
            )
            // Uses the pictogram variant of the condition icon at 14 dp, smaller than the icon in
            // CurrentWeatherCard.
            WeatherIconBox(weatherConditionForCode(code).pictogramIconRes(), 14.dp)
            Spacer(Modifier.weight(1f))
            TempWithShape(high, temperatureUnit, false)
            Spacer(Modifier.weight(0.2f))
        }
    }
}

/**
 * Shows a horizontal strip of up to 24 hourly columns, starting with hours no older than one hour.
 * Each time string is passed to parseEpochSeconds together with utcOffset. Entries whose time is
 * missing or cannot be parsed are dropped, and the card renders nothing if no entries remain.
 */
@Composable
fun HourlyCard(hourly: Hourly, unit: TemperatureUnit, utcOffset: Int) {
    // Current wall-clock time in whole seconds, the same unit the parsed hour epochs are compared
    // in.
    val nowEpoch = System.currentTimeMillis() / 1000

    // Build filtered list of (epochSeconds, temp, code, precip, isDay) for hours from one hour ago onward
    val items = hourly.time.indices.mapNotNull { i ->
        val epoch = parseEpochSeconds(hourly.time.getOrNull(i) ?: return@mapNotNull null, utcOffset) ?: return@mapNotNull null
        // Keeps an hour when it is at most 3600 s before now. At 14:20, an entry for 13:00 is
        // dropped because it is 80 minutes back, while 14:00 is kept, so the current hour stays
        // visible. Missing values default to 0.0 degrees, code 0, 0% and daytime.
        if (epoch >= nowEpoch - 3600) HourCell(
            epoch,
            hourly.temperature.getOrNull(i) ?: 0.0,
            hourly.weatherCode.getOrNull(i) ?: 0,
            hourly.precipitationProbability.getOrNull(i) ?: 0,
            (hourly.isDay.getOrNull(i) ?: 1) == 1
        ) else null
    }.take(24)

    if (items.isEmpty()) return

    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 2.dp,
    ) {
        Row(
            modifier = Modifier.padding(vertical = 16.dp).horizontalScroll(rememberScrollState()),
            verticalAlignment = Alignment.Top,
        ) {
            // The 24 dp spacers at the start and end sit inside the scrolling row, so this inset
            // scrolls away with the content instead of clipping it.
            Spacer(Modifier.width(24.dp))
            // The destructuring relies on HourCell's component order: epoch, temperature, code,
            // precipitation, isDay.
            items.forEach { (epoch, temp, code, precip, isDay) ->
                HourlyItem(formatHour(epoch), precip, temp, isDay, weatherConditionForCode(code).pictogramIconRes(), unit)
            }
            Spacer(Modifier.width(24.dp))
        }
    }
}

/**
 * Draws one column of a fixed 45 x 120 dp size, with its content packed to the bottom so labels
 * line up across columns whatever their height. isDay selects TempWithShape's filled style.
 */
@Composable
fun HourlyItem(day: String, precip: Int, temp: Double, isDay: Boolean, iconRes: Int, unit: TemperatureUnit) {
    Column(
        Modifier.height(120.dp).width(45.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(5.dp))
        TempWithShape(temp, unit, isDay)
        Spacer(Modifier.height(2.dp))
        // A 0% value is made fully transparent instead of being removed. It still takes up its
        // space, so the icon and hour label stay level with the neighbouring columns.
        Text(
            text = "$precip%",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelMedium,
            modifier = Modifier.padding(bottom = 3.dp).alpha(if(precip > 0) 1f else 0f)
        )
        WeatherIconBox(iconRes, 28.dp)
        Spacer(Modifier.height(3.dp))
        Text(day, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelLarge)
    }
}

/**
 * Row for one saved location in the list. Selection changes the colors, corner shape, padding and
 * font weight. A tap calls onClick and a long press calls onDelete. A null weatherCode shows the
 * Unknown condition's icon, and a null tempStr leaves the temperature out.
 */
@Composable
fun LocationItem(
    location: SavedLocation,
    tempStr: String?,
    weatherCode: Int?,
    isDay: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
    onDelete: () -> Unit,
) {
    val bgColor = if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceBright
    val contentColor = if (selected) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurface
    val cardShape = if (selected) RoundedCornerShape(28.dp) else CircleShape
    val condition = weatherCode?.let { weatherConditionForCode(it) } ?: WeatherCondition.Unknown
    // Clipping before combinedClickable keeps the press ripple inside the pill or rounded shape.
    Surface(
        modifier = Modifier.clip(cardShape).combinedClickable(onClick = onClick, onLongClick = onDelete),
        shape = cardShape,
        color = bgColor,
    ) {
        Row(
            Modifier.padding(horizontal = 4.dp, vertical = if(selected) 4.dp else 3.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(4.dp))
            WeatherIconBox(condition.iconRes(isDay), 36.dp, contentColor)
            Spacer(Modifier.weight(1f))
            // The country is added after a comma only when it has non-blank text; a blank country
            // shows the name alone.
            Text(
                location.name + if(location.country.isNotBlank()) ", ${location.country}" else "",
                style = MaterialTheme.typography.titleMedium,
                color = contentColor,
                fontWeight = if(selected) FontWeight.ExtraBold else FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.weight(1f))
            if (tempStr != null) {
                Text(tempStr, style = MaterialTheme.typography.titleMedium, color = contentColor, fontWeight = if(selected) FontWeight.ExtraBold else FontWeight.Bold)
            }
            Spacer(Modifier.width(12.dp))
        }
    }
}

/**
 * Translucent pill at the top that shows the chosen location and opens the navigation drawer when
 * tapped. Its top padding adds 8 dp to the top inset from the caller's paddingValues.
 */
@Composable
fun MainSearchBar(paddingValues: PaddingValues, drawerState: DrawerState, selectedLocation: SavedLocation?) {
    val scope = rememberCoroutineScope()

    // drawerState.open() suspends, so the click handler launches it in the composition's coroutine
    // scope. The lambda is remembered against scope and drawerState, so clickable gets the same
    // instance across recompositions.
    val drawerOpen = remember(scope, drawerState) {
        {
            scope.launch {
                drawerState.open()
            }
            // Returning Unit gives the lambda the type () -> Unit that clickable expects, instead
            // of returning the Job from launch.
            Unit
        }
    }

    // With no location selected, a dot placeholder is shown in place of the name.
    val locationName = if (selectedLocation != null) {
        selectedLocation.name + if (selectedLocation.country.isNotBlank()) ", ${selectedLocation.country}" else ""
    } else {
        "••••"
    }
    Surface(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = paddingValues.calculateTopPadding() + 8.dp
            )
            .fillMaxWidth()
            .clickable(onClick = drawerOpen),
        shape = CircleShape,
        color = MaterialTheme.colorScheme.surface.copy(alpha = 0.4f),
        shadowElevation = 1.dp,
    ) {
        Row(
            modifier = Modifier.padding(
                start = 24.dp,
                end = 24.dp,
                top = 10.dp,
                bottom = 10.dp
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painterResource(R.drawable.fluent_search_32_regular),
                contentDescription = "Search location",
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = locationName,
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Builds a short forecast sentence from the response and shows it in a card. Today is taken as
 * index 0 of the daily arrays. Without current data, the condition reads "mixed conditions" and
 * the wind remark is skipped.
 */
@Composable
fun SummaryCard(response: ForecastResponse, unit: TemperatureUnit) {
    val summary = run {
        val current = response.current
        val daily = response.daily
        val condition = current?.let { weatherConditionForCode(it.weatherCode).label.lowercase() } ?: "mixed conditions"
        val high = daily?.temperatureMax?.firstOrNull()
        val low = daily?.temperatureMin?.firstOrNull()
        // A missing rain chance counts as 0, which adds no rain sentence.
        val precip = daily?.precipitationProbabilityMax?.firstOrNull() ?: 0
        val wind = current?.windSpeed

        buildString {
            append("Expect $condition throughout the day.")
            if (high != null && low != null) append(" High ${formatTemperatureCompact(high, unit)}, low ${formatTemperatureCompact(low, unit)}.")
            // The branches are tried from the highest threshold down, and only the first match is
            // added. For example, 45% adds only "Showers are possible later on.", and below 20%
            // nothing is added.
            when {
                precip >= 70 -> append(" Rain is likely — bring an umbrella.")
                precip >= 40 -> append(" Showers are possible later on.")
                precip >= 20 -> append(" A slight chance of rain.")
            }
            // The threshold of 30 is compared against windSpeed as received, with no unit
            // conversion.
            if (wind != null && wind >= 30) append(" Winds will be noticeable today.")
        }
    }

    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 2.dp,
    ) {
        Text(
            text = summary,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
        )
    }
}

/**
 * Temperature badge in a 36 dp cookie shape. The value goes through unit.convert and then
 * roundToInt, so a converted 21.5 shows as 22°. When isDay is true, the shape is filled with
 * primary and the text uses onPrimary; when false, the shape is transparent and the text uses
 * onSurface.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun TempWithShape(temp: Double, unit: TemperatureUnit, isDay: Boolean) {
    val shape = MaterialShapes.Cookie4Sided.toShape()
    val bgColor = if (isDay) MaterialTheme.colorScheme.primary else Color.Transparent
    Surface(Modifier.size(36.dp), shape = shape, color = bgColor) {
        Column(
            Modifier.padding(3.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "${unit.convert(temp).roundToInt()}°",
                color = if (isDay) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelLarge,
                fontWeight = FontWeight.Black,
            )
        }
    }
}

/**
 * List entry for using the device location. selected changes only the icon tint, to primary, and
 * the text weight; the background stays surfaceBright. Unlike LocationItem, it has no long-press
 * action.
 */
@Composable
fun UseDeviceLocationCard(onClick: () -> Unit, selected: Boolean) {
    val shape = RoundedCornerShape(28.dp)
    Surface(
        onClick = onClick,
        modifier = Modifier.clip(shape),
        shape = shape,
        color = MaterialTheme.colorScheme.surfaceBright,
    ) {
        val contentColor = MaterialTheme.colorScheme.onSurface
        Row(
            Modifier.padding(vertical = 3.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(12.dp))
            Icon(
                painterResource(R.drawable.gps_fixed_24px), contentDescription = null,
                modifier = Modifier.size(36.dp),
                tint = if(selected) MaterialTheme.colorScheme.primary else contentColor
            )
            Spacer(Modifier.weight(1f))
            Text(
                "Use device location", style = MaterialTheme.typography.titleMedium,
                color = contentColor,
                fontWeight = if(selected) FontWeight.ExtraBold else FontWeight.Bold
            )
            Spacer(Modifier.weight(1f))
            Spacer(Modifier.width(12.dp))
        }
    }
}

/**
 * Grid of metric tiles whose items come from weatherBlockItems, with all inputs passed straight
 * through. The grid fits as many columns of at least 140 dp as the width allows, and its own
 * scrolling is turned off.
 */
@Composable
fun WeatherBlocks(
    current: Current,
    daily: Daily?,
    airQuality: AirQualityCurrent?,
    sunriseSeconds: Long?,
    sunsetSeconds: Long?,
    temperatureUnit: TemperatureUnit,
    windUnit: WindUnit,
) {
    LazyVerticalGrid(
        columns = GridCells.Adaptive(140.dp),
        modifier = Modifier.fillMaxSize().heightIn(max = 0.dp),
        contentPadding = PaddingValues(bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        userScrollEnabled = false,
    ) {
        weatherBlockItems(current, daily, airQuality, sunriseSeconds, sunsetSeconds, temperatureUnit, windUnit)
    }
}

/**
 * Decorative tinted icon. contentDescription is null, so screen readers skip it, and the tint
 * defaults to onSurface unless a color is given.
 */
@Composable
fun WeatherIconBox(iconRes: Int, size: Dp, color: Color = MaterialTheme.colorScheme.onSurface) {
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier.size(size),
        tint = color,
    )
}
