package com.calrivik.library.util

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/** Short names of the days of the week, Monday first, in [locale]. */
fun localizedDayOfWeekNames(locale: Locale = Locale.getDefault(Locale.Category.FORMAT)): List<String> =
    DayOfWeek.entries.map { it.getDisplayName(TextStyle.SHORT, locale) }
