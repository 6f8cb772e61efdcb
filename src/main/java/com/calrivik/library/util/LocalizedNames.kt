package com.calrivik.library.util

import java.text.DateFormatSymbols
import java.util.Locale
import kotlinx.datetime.format.DateTimeFormatBuilder

/** The locale's weekday names, Monday first, as kotlinx-datetime's DayOfWeekNames wants them. */
fun localizedDayOfWeekNames(locale: Locale = Locale.getDefault()): List<String> {
    // DateFormatSymbols counts from Sunday = 1; index 0 is empty.
    val weekdays = DateFormatSymbols.getInstance(locale).weekdays
    // it % 7 + 1 maps 1..6 to Sunday-based 2..7, and 7 to 1, giving Monday through Sunday.
    return (1..7).map { weekdays[it % 7 + 1] }
}

/** Appends the locale's AM or PM marker. */
fun DateTimeFormatBuilder.WithTime.localizedAmPmMarker(locale: Locale = Locale.getDefault()) {
    val markers = DateFormatSymbols.getInstance(locale).amPmStrings
    // Index 0 is AM and 1 is PM.
    amPmMarker(markers[0], markers[1])
}
