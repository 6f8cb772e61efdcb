/*
 * Supplies the LazyRow content, with one item per HourCell, each drawn by a single
 * HourlyCardCellLambda built from this object's inputs on each invocation.
 */
package com.calrivik.weather.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import com.calrivik.weather.domain.TemperatureUnit

internal class HourlyCardItemsLambda(
    private val cells: List<HourCell>, private val nowIso: String,
    private val isDay: Boolean, private val nowEpochSec: Long, private val selectedIso: String?,
    private val unit: TemperatureUnit, private val onSelect: (HourCell) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(content: LazyListScope) {
        val itemsCell = HourlyCardCellLambda(
            cells, nowIso, isDay, nowEpochSec, selectedIso, unit, onSelect
        )
        // Items are keyed by iso, so every cell needs a distinct iso value, because Compose
        // rejects duplicate keys within one lazy list.
        val itemsKey = { index: Int -> cells[index].iso }
        content.items(
            count = cells.size, key = itemsKey, itemContent = itemsCell
        )
    }
}
