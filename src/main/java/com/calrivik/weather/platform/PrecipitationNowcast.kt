package com.calrivik.weather.platform

import android.content.Context
import com.calrivik.weather.R
import com.calrivik.weather.domain.parseLocalIsoToEpochSec
import com.calrivik.weather.network.Minutely15

/**
 * A sentence on rain over the next two hours, read from the 15-minute series: when rain starts, when it stops,
 * or that it goes on. Null when no rain falls in that time or the series has no slot for it.
 */
fun precipitationNowcast(minutely15: Minutely15?, utcOffsetSeconds: Int, context: Context): String? {
    // Without the 15-minute series there is nothing to read, so no sentence is shown.
    if (minutely15 == null) return null
    val now = System.currentTimeMillis() / 1000L
    // The slot under way and the slots starting in the next two hours, as (start, millimetres).
    val slots = minutely15.time.indices.mapNotNull { i ->
        val start = parseLocalIsoToEpochSec(utcOffsetSeconds, minutely15.time[i]) ?: return@mapNotNull null
        val mm = minutely15.precipitation.getOrNull(i) ?: return@mapNotNull null
        // A slot counts when it has not yet ended and starts within two hours. With now at 10:07,
        // the 10:00 slot (ending 10:15) is kept and one starting at 12:07 is not.
        if (start + 15 * 60 > now && start < now + 2 * 3600) start to mm else null
    }
    if (slots.isEmpty()) return null
    val raining = slots.first().second > 0.0
    // The first slot whose wet or dry state differs from the current one marks the change. With
    // none, ongoing rain gives the continuing sentence and dry weather gives null.
    val change = slots.firstOrNull { (it.second > 0.0) != raining } ?: return if (raining) context.getString(R.string.nowcast_rain_continuing) else null
    // Minutes until the change are floored: a change 20 minutes 40 seconds away reads as 20.
    val minutes = ((change.first - now).coerceAtLeast(0L) / 60L).toInt()
    return context.getString(if (raining) R.string.nowcast_rain_stopping else R.string.nowcast_rain_starting, minutes)
}
