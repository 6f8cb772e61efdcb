// Stand-in for androidx.core.text.util.LocalePreferences: the members the units code reaches (the countries that
// read temperatures in Fahrenheit, and the API 33 path that asks ICU for the locale's temperature unit).
package androidx.core.text.util

import android.icu.number.NumberFormatter
import android.icu.util.MeasureUnit
import java.util.Locale

object LocalePreferences {
    /** Sorted, for binary search. */
    @JvmField
    val WEATHER_FAHRENHEIT_COUNTRIES = arrayOf("BS", "BZ", "KY", "PR", "PW", "US")

    object Api33Impl {
        /** The unit ICU's unit preferences give a temperature in [locale]; "fahrenhe" for Fahrenheit, as the `mu` type. */
        fun getResolvedTemperatureUnit(locale: Locale): String {
            val unit = NumberFormatter.with().usage("temperature").unit(MeasureUnit.CELSIUS).locale(locale)
                .format(1).outputUnit.identifier
            return if (unit.startsWith("fahrenhe")) "fahrenhe" else unit
        }
    }
}
