package com.calrivik.weather.glance

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import com.calrivik.library.util.getDatabase
import com.calrivik.weather.data.WeatherDatabase
import com.calrivik.weather.network.ForecastResponse
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.round
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class WeatherGlanceWidget : GlanceAppWidget() {

    override val sizeMode: SizeMode = SizeMode.Single

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val weather = loadWeatherSnapshot(context)

        provideContent {
            WeatherContent(weather)
        }
    }

    override suspend fun providePreview(context: Context, widgetCategory: Int) {
        provideContent { WeatherPreviewContent() }
    }

    /**
     * Reads the most recently cached forecast for the user's most-recent saved location directly
     * from the app's database. The widget never fetches from the network — it just renders whatever
     * the app last cached. Returns null if there's no location or no cached data yet, or on any error.
     */
    suspend fun loadWeatherSnapshot(context: Context): WidgetWeather? = try {
        val db = getDatabase<WeatherDatabase>(context, "weather-db")
        // Falls back to the first saved location when none is marked most recent.
        val location = db.weatherDao().getCurrentDeviceLocation()
            ?: db.weatherDao().observeSavedLocations().first().firstOrNull()
        if (location == null) {
            null
        } else {
            // Rounds to four decimal places so the key matches how the cache was stored; for
            // example 37.77493 becomes 37.7749.
            val lat = round(location.latitude * 10_000) / 10_000
            val lon = round(location.longitude * 10_000) / 10_000
            val cache = db.weatherDao().getCache(lat, lon)
            val current = cache?.let {
                // Unknown fields are ignored so a forecast cached with extra keys still decodes
                // instead of hiding the widget.
                val json = Json { ignoreUnknownKeys = true }
                // A corrupt or incompatible cached JSON yields null rather than reaching the outer
                // catch.
                runCatching {
                    json.decodeFromString<ForecastResponse>(it.forecastJson)
                }.getOrNull()?.current
            }
            // isDay is numeric, so any nonzero value counts as daytime.
            current?.let { WidgetWeather(it.temperature, it.weatherCode, it.isDay != 0) }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }


}
