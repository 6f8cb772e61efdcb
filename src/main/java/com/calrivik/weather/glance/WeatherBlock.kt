/*
 * Glance composables for the home-screen widget. DateBlock writes the weekday and day of month,
 * and TimeBlock embeds a platform layout through RemoteViews. WeatherBlock draws the condition
 * icon and the rounded temperature, or a no-data text when there is no weather. WeatherContent
 * lays out a rounded surface row and hands that row's scope to HomePageLambda9.
 * WeatherPreviewContent draws the same kind of row with fixed sample weather.
 */
package com.calrivik.weather.glance

import android.content.Context
import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment as GlanceAlignment
import androidx.glance.layout.Row as GlanceRow
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight as GlanceFontWeight
import androidx.glance.text.Text as GlanceText
import androidx.glance.text.TextStyle as GlanceTextStyle
import com.calrivik.library.util.localizedDayOfWeekNames
import com.calrivik.weather.R
import com.calrivik.weather.domain.weatherConditionForCode
import com.calrivik.weather.ui.HomePageLambda9
import kotlin.math.roundToInt
import kotlin.time.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.DayOfWeekNames
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime

@Composable
fun DateBlock(time: LocalDateTime) {
    // The pattern gives the locale's weekday name from localizedDayOfWeekNames, a space, then the
    // day-of-month number.
    val text = time.format(LocalDateTime.Format {
        dayOfWeek(DayOfWeekNames(localizedDayOfWeekNames()))
        char(' ')
        day()
    })
    GlanceText(
        text,
        style = GlanceTextStyle(
            color = GlanceTheme.colors.onSurface,
            fontSize = 18.sp,
            fontWeight = GlanceFontWeight.Medium,
        ),
    )
}

@Composable
fun TimeBlock(context: Context) {
    // The clock comes from the app's widget_text_clock layout as RemoteViews, so it is drawn by
    // the platform view and not by a Glance text.
    AndroidRemoteViews(RemoteViews(context.packageName, R.layout.widget_text_clock))
}

@Composable
fun WeatherBlock(weather: WidgetWeather?) {
    val context = androidx.glance.LocalContext.current
    // With no cached weather, the no-data string takes the temperature's size and weight, and the
    // early return skips the icon row.
    if (weather == null) {
        GlanceText(
            context.getString(R.string.weather_no_data),
            style = GlanceTextStyle(
                color = GlanceTheme.colors.onSurface,
                fontSize = 36.sp,
                fontWeight = GlanceFontWeight.Bold,
            ),
        )
        return
    }
    // An unlisted weather code yields Unknown, so the icon falls back to the cloudy drawable.
    val condition = weatherConditionForCode(weather.weatherCode)
    GlanceRow(verticalAlignment = GlanceAlignment.CenterVertically) {
        Image(
            ImageProvider(condition.iconRes(weather.isDay)),
            contentDescription = null,
            modifier = GlanceModifier.size(36.dp),
        )
        // The temperature is rounded to whole degrees and given a degree sign, with no unit
        // conversion here: 21.5 shows as "22°".
        GlanceText(
            "${weather.temperature.roundToInt()}\u00b0",
            style = GlanceTextStyle(
                color = GlanceTheme.colors.onSurface,
                fontSize = 36.sp,
                fontWeight = GlanceFontWeight.Bold,
            ),
        )
    }
}

@Composable
fun WeatherContent(weather: WidgetWeather?) {
    val context = androidx.glance.LocalContext.current
    // The time is read in the system time zone on each composition of WeatherContent, and passed
    // on with the weather.
    val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    GlanceRow(
        modifier = GlanceModifier.fillMaxSize()
            .background(GlanceTheme.colors.surface)
            .cornerRadius(20.dp)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = GlanceAlignment.CenterVertically,
    ) {
        // HomePageLambda9 gets the context, the local time, the weather and 2; the function it
        // returns is run on this row's scope.
        HomePageLambda9(context, now, weather, 2)(this)
    }
}

@Composable
fun WeatherPreviewContent() {
    // Sample data: 22 with code 1, a day, gives the MostlyClear day icon and "22°".
    val weather = WidgetWeather(22.0, 1, true)
    GlanceRow(
        modifier = GlanceModifier.fillMaxSize()
            .background(GlanceTheme.colors.surface)
            .cornerRadius(20.dp)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = GlanceAlignment.CenterVertically,
    ) {
        WeatherBlock(weather)
    }
}
