/*
 * Maps an Open-Meteo WMO weather code to a condition group and then to a label and an icon.
 * weatherConditionForCode picks the group, and iconRes picks the group's day or night drawable
 * from the forecast's day flag.
 */
package com.calrivik.weather.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calrivik.weather.R

/** A WMO weather-code group: its label and its day and night icons. */
enum class WeatherCondition(@StringRes val label: Int, @DrawableRes private val dayIcon: Int, @DrawableRes private val nightIcon: Int) {
    Clear(R.string.clear, R.drawable.weather_clear_day, R.drawable.weather_clear_night),
    /**
     * MostlyClear has the same icons as Clear, so the two differ only in their label.
     */
    MostlyClear(R.string.condition_mostly_clear, R.drawable.weather_clear_day, R.drawable.weather_clear_night),
    PartlyCloudy(R.string.condition_partly_cloudy, R.drawable.weather_partly_cloudy_day, R.drawable.weather_partly_cloudy_night),
    /**
     * Overcast, Fog and the precipitation groups use one drawable for day and night, so for them
     * iconRes gives the same icon either way.
     */
    Overcast(R.string.cloud_overcast, R.drawable.weather_cloudy, R.drawable.weather_cloudy),
    Fog(R.string.condition_fog, R.drawable.weather_fog, R.drawable.weather_fog),
    Drizzle(R.string.condition_drizzle, R.drawable.weather_drizzle, R.drawable.weather_drizzle),
    Rain(R.string.condition_rain, R.drawable.weather_rain, R.drawable.weather_rain),
    Snow(R.string.condition_snow, R.drawable.weather_snow, R.drawable.weather_snow),
    Showers(R.string.condition_showers, R.drawable.weather_rain, R.drawable.weather_rain),
    Thunderstorm(R.string.condition_thunderstorm, R.drawable.weather_thunderstorm, R.drawable.weather_thunderstorm),
    Unknown(R.string.condition_unknown, R.drawable.weather_cloudy, R.drawable.weather_cloudy);

    /**
     * Returns dayIcon when isDay is true and nightIcon otherwise.
     */
    @DrawableRes
    fun iconRes(isDay: Boolean): Int = if (isDay) dayIcon else nightIcon
}

/** The condition for a WMO weather code as Open-Meteo sends it. */
fun weatherConditionForCode(code: Int): WeatherCondition = when (code) {
    // Codes match exactly, with no ranges. A code not listed here, such as 52 or 94, falls to
    // Unknown and gets its cloudy icon.
    0 -> WeatherCondition.Clear
    1 -> WeatherCondition.MostlyClear
    2 -> WeatherCondition.PartlyCloudy
    3 -> WeatherCondition.Overcast
    45, 48 -> WeatherCondition.Fog
    51, 53, 55, 56, 57 -> WeatherCondition.Drizzle
    61, 63, 65, 66, 67 -> WeatherCondition.Rain
    71, 73, 75, 77, 85, 86 -> WeatherCondition.Snow
    80, 81, 82 -> WeatherCondition.Showers
    95, 96, 99 -> WeatherCondition.Thunderstorm
    else -> WeatherCondition.Unknown
}
