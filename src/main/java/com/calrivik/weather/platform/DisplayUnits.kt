@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package com.calrivik.weather.platform

import android.os.Build
import android.text.format.DateFormat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.core.text.util.LocalePreferences
import androidx.core.text.util.LocalePreferences.Api33Impl
import com.calrivik.weather.domain.PressureUnit
import com.calrivik.weather.domain.TemperatureUnit
import com.calrivik.weather.domain.WindUnit
import java.util.Arrays
import java.util.Locale

/** The units the forecast is shown in, resolved from the locale and the system clock setting. */
data class DisplayUnits(val temperature: TemperatureUnit, val wind: WindUnit, val pressure: PressureUnit, val use24Hour: Boolean)

/**
 * Each wrapper passes the current composer, cast to GapComposer, to the version below that keeps
 * its own remembered slot.
 */
@Composable
fun rememberTempUnit(): TemperatureUnit = rememberTempUnit(currentComposer as GapComposer)

@Composable
fun rememberWindUnit(): WindUnit = rememberWindUnit(currentComposer as GapComposer)

@Composable
fun rememberPressureUnit(): PressureUnit = rememberPressureUnit(currentComposer as GapComposer)

@Composable
fun rememberUse24Hour(): Boolean = rememberUse24Hour(currentComposer as GapComposer)

/**
 * Determines whether a `Locale` uses the imperial measurement system.
 *
 * This function checks, in priority order, the following sources to determine the measurement system:
 *  - Explicit `ms` type.
 *  - The locale's country code.
 *
 * @param locale The `Locale` object to check.
 * @return `true` if the imperial system is used, `false` otherwise.
 */
internal fun isImperialMeasurementSystem(locale: Locale): Boolean {
    // 1. An explicit 'ms' type decides on its own.
    val type = locale.getUnicodeLocaleType("ms")
    /**
     * A keyword present with an empty type also decides, and gives false.
     */
    if (type != null) {
        // Any explicit type other than these two, such as metric, returns false even for a US
        // locale, e.g. en-US-u-ms-metric.
        return type == "ussystem" || type == "uksystem"
    }

    // 2. If not found, fall back to the country heuristic.
    // This set contains the ISO 3166-1 alpha-2 codes for imperial countries.
    val imperialCountries = arrayOf("US", "LR", "MM").toSet() // "US": United States, "LR": Liberia, "MM": Myanmar.
    // Compared against the locale's country, so a locale with no country is never imperial.
    return locale.country in imperialCountries
}

/**
 * Provides the resolved temperature unit for the current Composable context.
 *
 * This function determines the appropriate unit by checking, in order of priority:
 *  - The `mu` extension in the `java.util.Locale`.
 *  - The resolved locale preference on API 33+, otherwise the locale's country.
 *
 * @return The resolved [TemperatureUnit] based on the Locale configuration.
 */
internal fun rememberTempUnit(composer: GapComposer): TemperatureUnit {
    val local = AndroidCompositionLocals_androidKt.LocalConfiguration
    composer.consume(local)
    // The remembered unit is recomputed only on first composition or when the configuration
    // changes.
    val changed = composer.changed(composer.consume(local))
    // changed stores the configuration in one slot and the unit sits in the next, so these calls
    // must run in this order on every composition.
    var unit = composer.rememberedValue()
    // rememberedValue is Composer.Empty on first composition, which forces a first computation.
    if (changed || unit === Composer.Empty) {
        // Read from the FORMAT category of the default locale, not from the configuration itself.
        val locale = Locale.getDefault(Locale.Category.FORMAT)
        // An explicit mu keyword in the locale wins over both fallbacks.
        val type = locale.getUnicodeLocaleType("mu")
            ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 LocalePreferences resolves the unit. Earlier, the country is
                // binary-searched in the Fahrenheit list, which must be sorted; a locale with no
                // country gives Celsius.
                Api33Impl.getResolvedTemperatureUnit(locale)
            } else {
                // Fallback for older APIs.
                if (Arrays.binarySearch(LocalePreferences.WEATHER_FAHRENHEIT_COUNTRIES, locale.country) >= 0)
                    "fahrenhe"
                else "celsius"
            }
        // Any type other than fahrenhe, including kelvin, maps to Celsius.
        unit = when (type) {
            "fahrenhe" -> TemperatureUnit.Fahrenheit
            else -> TemperatureUnit.Celsius
        }
        // Storing the unit lets later compositions return it without rereading the locale.
        composer.updateRememberedValue(unit)
    }
    // Both branches leave a TemperatureUnit in the slot, so the cast holds.
    return unit as TemperatureUnit
}

/**
 * Provides the resolved use24h setting for the current Composable context.
 *
 * The value comes from the system time format setting of the current context and is
 * re-evaluated when the configuration changes.
 *
 * @return whether the 24-hour time format is used
 */
internal fun rememberUse24Hour(composer: GapComposer): Boolean {
    val local = AndroidCompositionLocals_androidKt.LocalConfiguration
    composer.consume(local)
    val context = composer.consume(AndroidCompositionLocals_androidKt.LocalContext)
    // Recomputed only when the configuration changes, not when the system setting alone changes.
    val changed = composer.changed(composer.consume(local))
    var use24Hour = composer.rememberedValue()
    if (changed || use24Hour === Composer.Empty) {
        // is24HourFormat follows the system 12/24-hour setting, or the locale's default when it is
        // unset.
        use24Hour = DateFormat.is24HourFormat(context)
        composer.updateRememberedValue(use24Hour)
    }
    return use24Hour as Boolean
}

/**
 * Provides the resolved wind unit for the current Composable context.
 *
 * This function determines the appropriate wind unit by checking, in order of priority:
 *  - The `ms` extension in the default `java.util.Locale`.
 *  - The country of that Locale.
 *
 * @return The resolved [WindUnit] based on the Locale configuration.
 */
internal fun rememberWindUnit(composer: GapComposer): WindUnit {
    val local = AndroidCompositionLocals_androidKt.LocalConfiguration
    composer.consume(local)
    val changed = composer.changed(composer.consume(local))
    var unit = composer.rememberedValue()
    if (changed || unit === Composer.Empty) {
        // Reads the default locale rather than the FORMAT category used by rememberTempUnit.
        unit = if (isImperialMeasurementSystem(Locale.getDefault())) WindUnit.Mph else WindUnit.KmH
        composer.updateRememberedValue(unit)
    }
    return unit as WindUnit
}

/**
 * Provides the resolved pressure unit for the current Composable context.
 *
 * This function determines the appropriate pressure unit by checking, in order of priority:
 *  - The `ms` extension in the default `java.util.Locale`.
 *  - The country of that Locale.
 *
 * @return The resolved [PressureUnit] based on the Locale configuration.
 */
internal fun rememberPressureUnit(composer: GapComposer): PressureUnit {
    val local = AndroidCompositionLocals_androidKt.LocalConfiguration
    composer.consume(local)
    val changed = composer.changed(composer.consume(local))
    var unit = composer.rememberedValue()
    if (changed || unit === Composer.Empty) {
        // Uses the same imperial test as the wind unit, so the two always switch together.
        unit = if (isImperialMeasurementSystem(Locale.getDefault())) PressureUnit.InHg else PressureUnit.Hpa
        composer.updateRememberedValue(unit)
    }
    return unit as PressureUnit
}
