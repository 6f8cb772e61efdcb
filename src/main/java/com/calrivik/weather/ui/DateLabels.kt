package com.calrivik.weather.ui

import com.calrivik.library.util.localizedDayOfWeekNames
import com.calrivik.weather.domain.formatHour
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** The hour of an epoch second on the device's clock, as the user's clock shows it. */
fun formatEpochTime(epochSec: Long, use24Hour: Boolean): String =
    Instant.fromEpochSeconds(epochSec).toLocalDateTime(TimeZone.currentSystemDefault()).time.formatHour(use24Hour)

/** A forecast date ("2024-05-01") as its weekday and day of month, "Wednesday 1"; other text unchanged. */
fun String.toDayDateHeader(): String {
    // Text that is not an ISO date is shown unchanged instead of failing.
    val date = runCatching { LocalDate.parse(this) }.getOrNull() ?: return this
    // The ordinal is 0 for Monday, so the names list has to start on Monday.
    return "${localizedDayOfWeekNames()[date.dayOfWeek.ordinal]} ${date.day}"
}

/** A forecast date-time ("2024-05-01T15:00") as its weekday and hour, "Wednesday 15:00"; other text unchanged. */
fun String.toDisplayDateTime(use24Hour: Boolean): String {
    // A bare date without a time does not parse here and comes back unchanged.
    val dateTime = runCatching { LocalDateTime.parse(this) }.getOrNull() ?: return this
    return "${localizedDayOfWeekNames()[dateTime.date.dayOfWeek.ordinal]} ${dateTime.time.formatHour(use24Hour)}"
}
