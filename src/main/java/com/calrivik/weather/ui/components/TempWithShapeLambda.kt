/*
 * Provides composable temperature content in one of two modes, fixed when the object is built. The
 * primary constructor yields content that centers the compact temperature text in a box filling
 * its parent. The secondary constructor makes the instance call TempWithShape with the same three
 * values instead.
 */
package com.calrivik.weather.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.calrivik.weather.domain.TemperatureUnit
import com.calrivik.weather.domain.formatTemperatureCompact

internal class TempWithShapeLambda(
    private val temperature: Double, private val unit: TemperatureUnit, private val highlighted: Boolean
) : @Composable () -> Unit {
    /**
     * A value of 0 selects the centered text and 1 selects the TempWithShape call, and only the
     * secondary constructor sets 1.
     */
    private var kind = 0

    // Variant that re-invokes TempWithShape itself instead of drawing the box content
    constructor(temperature: Double, unit: TemperatureUnit, highlighted: Boolean, changed: Int) :
        this(temperature, unit, highlighted) {
        kind = 1
    }

    @Composable
    override fun invoke() {
        if (kind == 0) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = formatTemperatureCompact(temperature, unit),
                    color = if (highlighted) {
                        MaterialTheme.colorScheme.onPrimary
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    },
                    style = MaterialTheme.typography.titleMedium
                )
            }
        } else {
            TempWithShape(temperature, unit, highlighted)
        }
    }
}
