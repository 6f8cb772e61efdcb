/*
 * Adapts one HourlyItem call into a no-argument composable function, storing the nine display and
 * click values and forwarding them positionally to HourlyItem on every invocation.
 */
package com.calrivik.weather.ui.components

import androidx.compose.runtime.Composable
import com.calrivik.weather.domain.TemperatureUnit

internal class HourlyItemLambda(
    private val time: String, private val day: String, private val precip: Int,
    private val temperature: Double, private val isNow: Boolean, private val isSelected: Boolean,
    private val icon: @Composable () -> Unit, private val unit: TemperatureUnit,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HourlyItem(
            time, day, precip, temperature, isNow, isSelected, icon, unit, onClick)
    }
}
