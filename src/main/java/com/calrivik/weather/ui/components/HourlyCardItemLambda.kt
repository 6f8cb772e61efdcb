/*
 * Adapts one HourlyCard call into a no-argument composable function, holding all nine arguments as
 * fields and passing them through unchanged, in the same order, each time it is invoked.
 */
package com.calrivik.weather.ui.components

import androidx.compose.runtime.Composable
import com.calrivik.weather.domain.TemperatureUnit
import com.calrivik.weather.network.Hourly

internal class HourlyCardItemLambda(
    private val hourly: Hourly, private val unit: TemperatureUnit, private val index: Int,
    private val isDay: Boolean, private val iso: String, private val onSelect: (HourCell) -> Unit,
    private val title: String, private val subtitle: String, private val epochSec: Long
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HourlyCard(hourly, unit, index, isDay, iso, onSelect, title, subtitle, epochSec)
    }
}
