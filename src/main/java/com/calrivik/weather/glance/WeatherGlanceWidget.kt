package com.calrivik.weather.glance

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import com.calrivik.library.util.getDatabase
import com.calrivik.weather.data.WeatherDatabase
import com.calrivik.weather.data.weatherJson
import com.calrivik.weather.domain.roundCoord
import com.calrivik.weather.network.ForecastResponse
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString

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
     * Reads the most recently cached forecast for the device's current location, or the first saved one, directly
     * from the app's database. The widget never fetches from the network — it just renders whatever
     * the app last cached. Returns null if there's no location or no cached data yet, or on any error.
     */
    suspend fun loadWeatherSnapshot(context: Context): WidgetWeather? = try {
        val db = getDatabase<WeatherDatabase>(context, "weather-db")
        // Falls back to the first saved location when none is marked current.
        val location = db.weatherDao().getCurrentDeviceLocation()
            ?: db.weatherDao().observeSavedLocations().first().firstOrNull()
        if (location == null) {
            null
        } else {
            // Rounds to four decimal places so the key matches how the cache was stored; for
            // example 37.77493 becomes 37.7749.
            val lat = roundCoord(location.latitude)
            val lon = roundCoord(location.longitude)
            val cache = db.weatherDao().getCache(lat, lon)
            val current = cache?.let {
                // Unknown fields are ignored so a forecast cached with extra keys still decodes
                // instead of hiding the widget.
                // A corrupt or incompatible cached JSON yields null rather than reaching the outer
                // catch.
                runCatching {
                    weatherJson.decodeFromString<ForecastResponse>(it.forecastJson)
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
