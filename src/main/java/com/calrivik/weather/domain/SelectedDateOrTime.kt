package com.calrivik.weather.domain

/** A period picked on the forecast: one hour or one day, as the forecast's local ISO strings. */
sealed interface SelectedDateOrTime {
    /**
     * isoTime keeps the clock time after 'T'; its day is the text before it.
     */
    data class Time(val isoTime: String) : SelectedDateOrTime
    data class Day(val isoDate: String) : SelectedDateOrTime
}
