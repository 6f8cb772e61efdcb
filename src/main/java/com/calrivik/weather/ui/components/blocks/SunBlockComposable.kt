/*
 * Packs the arguments of one of three composable calls into a single function object and replays
 * that call when invoked with a Composer. Each constructor fixes type and stores its arguments in
 * the same shared fields, and invoke casts them back by type: 0 calls SunBlock, 1 calls MoonBlock,
 * and 2 provides a ViewConfiguration to a remembered content lambda. The casts in invoke hold only
 * when the fields contain what the matching constructor stored.
 */
package com.calrivik.weather.ui.components.blocks

import androidx.compose.foundation.text.selection.`AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda4`
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration

class SunBlockComposable : Function2<Composer, Int, Unit> {
    val type: Byte
    /**
     * Holds a Long? sunrise for types 0 and 1 but a ViewConfiguration for type 2; sunset and extra
     * are shared the same way.
     */
    val sunrise: Any?
    val ignoreTime: Long
    val ignoreSunMoon: Boolean
    val sunset: Any?
    val extra: Any?

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        when (type) {
            // Types 0 and 1 pass the same stored values in the same order; only the callee
            // differs.
            0.toByte() -> SunBlock(updateChangedFlags(1), ignoreTime, composer, extra as Double?, sunrise as Long?, sunset as Long?, ignoreSunMoon)
            1.toByte() -> MoonBlock(updateChangedFlags(1), ignoreTime, composer, extra as Double?, sunrise as Long?, sunset as Long?, ignoreSunMoon)
            else -> {
                // The body runs unless the low two bits of changed equal 2 and the composer allows
                // skipping.
                if (composer.shouldExecute(changed and 0x3 != 0x2, changed and 0x1)) {
                    CompositionLocalProvider(
                        LocalViewConfiguration provides sunrise as ViewConfiguration,
                        rememberComposableLambda(
                            1260045569,
                            true,
                            `AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda4`(
                                ignoreTime,
                                ignoreSunMoon,
                                sunset as Modifier,
                                extra as OffsetProvider
                            )
                        ),
                        composer,
                        0x30
                    )
                } else {
                    // Skipping to the group end keeps the composer's groups balanced when the body
                    // is not run.
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    constructor(
        sunrise: Long?,
        sunset: Long?,
        ignoreSunMoon: Boolean,
        extra: Double?,
        ignoreTime: Long,
        changed: Int
    ) {
        this.type = 0.toByte()
        this.sunrise = sunrise
        this.sunset = sunset
        this.ignoreSunMoon = ignoreSunMoon
        this.extra = extra
        this.ignoreTime = ignoreTime
    }
    constructor(
        extra: Double?,
        sunrise: Long?,
        sunset: Long?,
        ignoreSunMoon: Boolean,
        ignoreTime: Long,
        changed: Int
    ) {
        this.type = 1.toByte()
        this.extra = extra
        this.sunrise = sunrise
        this.sunset = sunset
        this.ignoreSunMoon = ignoreSunMoon
        this.ignoreTime = ignoreTime
    }

    /**
     * Type 2 stores the configuration, modifier and offset provider in the sunrise, sunset and
     * extra fields.
     */
    constructor(
        configuration: ViewConfiguration,
        ignoreTime: Long,
        ignoreSunMoon: Boolean,
        modifier: Modifier,
        provider: OffsetProvider
    ) {
        this.type = 2.toByte()
        this.sunrise = configuration
        this.ignoreTime = ignoreTime
        this.ignoreSunMoon = ignoreSunMoon
        this.sunset = modifier
        this.extra = provider
    }
}
