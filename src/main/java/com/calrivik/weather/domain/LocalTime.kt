package com.calrivik.weather.domain

import com.calrivik.library.util.localizedAmPmMarker
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.char
import kotlinx.datetime.toInstant

/** The 24-hour clock's hour, zero-padded, on the hour: "07:00", "15:00". */
val HourOfDayWithZero: DateTimeFormat<LocalTime> = LocalTime.Format {
    // The minute is printed as given, so a time off the hour shows its minutes, e.g. "07:30".
    hour()
    char(':')
    minute()
}

/** The 12-hour clock's hour and the locale's marker: "03 PM". */
val HourOfDayAmPm: DateTimeFormat<LocalTime> = LocalTime.Format {
    // amPmHour() pads to two digits: 15:00 gives "03" and 00:00 gives "12".
    amPmHour()
    char(' ')
    localizedAmPmMarker()
}

/** The hour as the user's clock shows it. */
fun LocalTime.formatHour(use24Hour: Boolean): String = (if (use24Hour) HourOfDayWithZero else HourOfDayAmPm).format(this)

/**
 * Epoch seconds of a forecast's local ISO date-time ("2024-05-01T15:00", no offset), read at the forecast's UTC
 * offset; null when the text is not such a date-time.
 */
fun parseLocalIsoToEpochSec(utcOffsetSeconds: Int, iso: String): Long? =
    runCatching { LocalDateTime.parse(iso).toInstant(UtcOffset(seconds = utcOffsetSeconds)).epochSeconds }.getOrNull()
