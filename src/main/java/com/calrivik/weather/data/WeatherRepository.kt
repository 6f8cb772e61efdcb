package com.calrivik.weather.data

import android.content.Context
import com.calrivik.library.util.getDatabase
import com.calrivik.weather.domain.roundCoord
import com.calrivik.weather.network.AirQualityResponse
import com.calrivik.weather.network.ForecastResponse
import com.calrivik.weather.network.WeatherApi
import kotlinx.coroutines.flow.first

/** A location's forecast and air quality as decoded from the cache, with the time they were fetched. */
data class CachedForecast(val forecast: ForecastResponse, val airQuality: AirQualityResponse?, val fetchedAtEpochMs: Long)

/** Saved locations and their weather: the database, and the weather servers through a cache keyed by rounded coordinates. */
class WeatherRepository private constructor(private val context: Context, val dao: WeatherDao) {
    suspend fun getLocations(): List<SavedLocation> = dao.observeSavedLocations().first()

    suspend fun getCache(lat: Double, lon: Double): WeatherCache? = dao.getCache(lat, lon)

    suspend fun cachedForecast(location: SavedLocation): CachedForecast? {
        // Looked up by the same rounded coordinates that fetch stores under, so nearby points
        // share one entry.
        val cache = getCache(roundCoord(location.latitude), roundCoord(location.longitude)) ?: return null
        return cache.decode()
    }

    /** Fetches the forecast and air quality for [location] and stores them in the cache. A failed air-quality call leaves it out. */
    suspend fun fetch(location: SavedLocation): CachedForecast {
        val lat = roundCoord(location.latitude)
        val lon = roundCoord(location.longitude)
        // A failed forecast call throws and leaves the cache as it was.
        val forecast = WeatherApi.forecast(lat, lon)
        val airQuality = runCatching { WeatherApi.airQuality(lat, lon) }.getOrNull()
        val cache = WeatherCache(
            lat, lon,
            weatherJson.encodeToString(ForecastResponse.serializer(), forecast),
            airQuality?.let { weatherJson.encodeToString(AirQualityResponse.serializer(), it) },
            System.currentTimeMillis(),
        )
        // Upsert replaces any earlier entry for these rounded coordinates.
        dao.upsertCache(cache)
        return CachedForecast(forecast, airQuality, cache.fetchedAtEpochMs)
    }

    /**
     * Throws when the stored JSON does not decode.
     */
    private fun WeatherCache.decode() = CachedForecast(
        weatherJson.decodeFromString(ForecastResponse.serializer(), forecastJson),
        airQualityJson?.let { weatherJson.decodeFromString(AirQualityResponse.serializer(), it) },
        fetchedAtEpochMs,
    )

    companion object {
        @Volatile
        private var instance: WeatherRepository? = null

        /** The repository of the application that [context] belongs to. */
        fun get(context: Context): WeatherRepository {
            // applicationContext, so no activity is held by the singleton.
            val app = context.applicationContext
            // A repository built for another application context is replaced. getDatabase caches
            // per path, so each repository built here shares one database.
            return instance?.takeIf { it.context === app } ?: synchronized(this) {
                WeatherRepository(app, getDatabase<WeatherDatabase>(app, "weather-db").weatherDao()).also { instance = it }
            }
        }
    }
}
