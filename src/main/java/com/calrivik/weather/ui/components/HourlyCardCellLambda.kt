/*
 * Renders one cell of the hourly forecast row for a list index, turning that HourCell into the
 * time label, day label, icon and click handler that HourlyItem draws. The time label is the "now"
 * string when the cell's iso equals nowIso. Otherwise it is the cell's epoch seconds formatted
 * with HourOfDayBare or with a 12-hour pattern plus a localized am/pm marker. The day label
 * compares the cell's date with the date of nowEpochSec in the system zone. A cell shows as
 * selected when its iso matches selectedIso.
 */
package com.calrivik.weather.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import com.calrivik.library.util.localizedAmPmMarker
import com.calrivik.library.util.localizedDayOfWeekNames
import com.calrivik.weather.R
import com.calrivik.weather.domain.HourOfDayBare
import com.calrivik.weather.domain.TemperatureUnit
import com.calrivik.weather.domain.localTimeAt
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.plus
import kotlin.time.Instant

internal class HourlyCardCellLambda(
    private val cells: List<HourCell>, private val nowIso: String, private val isDay: Boolean,
    private val nowEpochSec: Long, private val selectedIso: String?,
    private val unit: TemperatureUnit, private val onSelect: (HourCell) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        receiver: LazyItemScope, index: Int
    ) {
        val cell = cells[index]
        val iso = cell.iso
        val epochSec = cell.epochSec
        // This is plain string equality, so nowIso must use exactly the same text form as each
        // cell's iso for the current hour to be marked.
        val isNow = iso == nowIso
        val timeLabel = if (isNow) {
            stringResource(R.string.now)
        } else {
            val time = epochSec.localTimeAt()
            val hourFormat: DateTimeFormat<LocalTime>
            // The pattern follows the constructor's isDay flag for the whole row, not the cell's
            // own isDay, which only picks the icon below.
            if (isDay) {
                hourFormat = HourOfDayBare
            } else {
                hourFormat = LocalTime.Format {
                    amPmHour()
                    char(' ')

                    // Append the amPm marker from the shared localization utility
                    localizedAmPmMarker()
                }
            }
            hourFormat.format(time)
        }
        val zone = TimeZone.currentSystemDefault()

        // Both dates use the same zone, so with now at 23:30 Monday a cell at 00:30 Tuesday lands
        // on tomorrow, not today.
        val itemDate = Instant.fromEpochSeconds(epochSec).toLocalDateTime(zone).date
        val nowDate = Instant.fromEpochSeconds(nowEpochSec).toLocalDateTime(zone).date
        val tomorrow = nowDate.plus(1, DateTimeUnit.DAY)

        val dayLabel = when (itemDate) {
            nowDate -> stringResource(R.string.today_short)
            tomorrow -> stringResource(R.string.tomorrow_short)
            else -> {
                val appLocale = LocalConfiguration.current.locales[0]
                try {
                    // Monday to Sunday map to 1 to 7, so Saturday becomes 6 and reads names[5].
                    // The fallback's ordinal indexing reaches the same slot, since Monday has
                    // ordinal 0.
                    val index = when (itemDate.dayOfWeek) {
                        DayOfWeek.MONDAY -> 1
                        DayOfWeek.TUESDAY -> 2
                        DayOfWeek.WEDNESDAY -> 3
                        DayOfWeek.THURSDAY -> 4
                        DayOfWeek.FRIDAY -> 5
                        DayOfWeek.SATURDAY -> 6
                        DayOfWeek.SUNDAY -> 7
                    }
                    val names = localizedDayOfWeekNames(appLocale)
                    names[index - 1]
                } catch (e: Exception) {
                    // Any exception from the locale lookup or from indexing falls back to the
                    // names for the default locale.
                    localizedDayOfWeekNames()[itemDate.dayOfWeek.ordinal]
                }
            }
        }
        // Keyed on onSelect and cell, so recompositions reuse the same click lambda until either
        // of them changes.
        val onCellClick = remember(onSelect, cell) {
            {
                onSelect(cell)
            }
        }
        val icon = iconContent(
            weatherConditionForCode(cell.weatherCode),
            cell.isDay,
        )
        HourlyItem(
            time = timeLabel,
            day = dayLabel,
            precip = cell.precip,
            temperature = cell.temperature,
            isNow = isNow,
            isSelected = iso == selectedIso,
            icon = icon,
            unit = unit,
            onClick = onCellClick
        )
    }
}
