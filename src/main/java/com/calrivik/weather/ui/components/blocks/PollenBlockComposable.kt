/*
 * Wraps an air-quality reading as a composable function object that, when invoked, draws the
 * pollen block for type 0 and the air-quality block for any other type.
 */
package com.calrivik.weather.ui.components.blocks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.calrivik.weather.network.AirQualityCurrent

class PollenBlockComposable(
    val current: AirQualityCurrent,
    changed: Int,
    val type: Byte,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        when (type) {
            0.toByte() -> PollenBlock(current, composer, updateChangedFlags(1))
            else -> AirQualityBlock(current, composer, updateChangedFlags(1))
        }
    }

}
