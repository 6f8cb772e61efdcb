package com.calrivik.weather.domain

import com.calrivik.weather.network.Current
import com.calrivik.weather.network.Daily
import com.calrivik.weather.network.ForecastResponse

/**
 * What the forecast page shows for the current moment or a picked hour or day: the headline values, that day's
 * figures (rise and set times as the forecast's local ISO strings), and the readings the weather blocks use.
 */
data class ResolvedConditions(
    val weatherCode: Int,
    val isDay: Boolean,
    val temperature: Double,
    val apparentTemperature: Double?,
    val high: Double?,
    val low: Double?,
    val uvIndexMax: Double?,
    val sunriseIso: String?,
    val sunsetIso: String?,
    val precipitationSum: Double?,
    val daylightDurationSec: Double?,
    val moonPhase: Double?,
    val moonriseIso: String?,
    val moonsetIso: String?,
    val blockCurrent: Current,
)

/** Index of the day of [currentTime] (a local ISO date-time) in the daily series; -1 when it is not there. */
fun todayIndex(daily: Daily?, currentTime: String?): Int =
    if (daily == null || currentTime == null) -1 else daily.time.indexOf(currentTime.substringBefore('T'))

/** The current conditions with today's daily figures. */
fun resolveCurrent(response: ForecastResponse, current: Current): ResolvedConditions {
    val daily = response.daily
    /**
     * Today is found by matching the date part of the current time. When it is missing, day is -1
     * and every getOrNull below gives null, so no figure is ever taken from another day.
     */
    val day = todayIndex(daily, current.time)
    /**
     * The headline values always come from the current block, and the same block is passed on for
     * the weather blocks.
     */
    return ResolvedConditions(
        current.weatherCode,
        current.isDay == 1,
        current.temperature,
        current.apparentTemperature,
        daily?.temperatureMax?.getOrNull(day),
        daily?.temperatureMin?.getOrNull(day),
        daily?.uvIndexMax?.getOrNull(day),
        daily?.sunrise?.getOrNull(day),
        daily?.sunset?.getOrNull(day),
        daily?.precipitationSum?.getOrNull(day),
        daily?.daylightDuration?.getOrNull(day),
        daily?.moonPhase?.getOrNull(day),
        daily?.moonrise?.getOrNull(day),
        daily?.moonset?.getOrNull(day),
        current,
    )
}
