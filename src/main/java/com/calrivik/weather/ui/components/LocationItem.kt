/*
 * Renders one saved location as a rounded list row, with its name and country, a subtitle, a
 * weather icon and an optional drag handle. A selected row uses the primary-container colours and
 * an extraLarge shape, and an unselected row uses surfaceBright with a circle shape. The row takes
 * its composer and changed flags as explicit arguments and drives its own restart and replace
 * groups by hand. The file-level suppressions allow the internal runtime types and the unchecked
 * casts it needs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.calrivik.weather.ui.components

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceBright
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.call
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrivik.weather.R
import com.calrivik.weather.data.SavedLocation
import com.calrivik.weather.domain.WeatherCondition
import com.calrivik.weather.domain.weatherConditionForCode

/**
 * The caller must pass the active GapComposer and its changed flags. The function opens a restart
 * group, skips its body when no input has changed, and registers itself for later recomposition.
 */
internal fun LocationItem(
    location: SavedLocation,
    subtitle: String,
    weatherCode: Int?,
    isDay: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier,
    dragHandle: @Composable (() -> Unit)?,
    composer: GapComposer,
    changed: Int,
) {
    composer.startRestartGroup(-1462499035)
    // Each parameter sets one of two flags in its own bit slot: the higher flag when the composer
    // reports a change (for example 4 rather than 2 for location, and 32 rather than 16 for
    // subtitle), and the lower one otherwise. The lambdas are compared by instance, not by
    // equality.
    val dirty = changed or (if (composer.changed(location)) 4 else 2) or (if (composer.changed(subtitle)) 32 else 16) or
        (if (composer.changed(weatherCode as Any?)) 256 else 128) or (if (composer.changed(isDay)) 2048 else 1024) or
        (if (composer.changed(isSelected)) 16384 else 8192) or (if (composer.changedInstance(onClick)) 131072 else 65536) or
        (if (composer.changedInstance(onLongClick)) 1048576 else 524288) or
        (if (composer.changed(modifier)) 8388608 else 4194304) or
        (if (composer.changedInstance(dragHandle)) 67108864 else 33554432)
    // When shouldExecute returns false, skipToGroupEnd below keeps the slots from the previous
    // composition and nothing is redrawn.
    if (composer.shouldExecute((dirty and 0x2492493) != 38347922, dirty and 1)) {
        val containerColor: Color
        val contentColor: Color
        val shape: Shape
        // Each theme read sits in its own replace group with a distinct key in each branch, so
        // toggling isSelected swaps whole groups rather than matching one branch's slots against
        // the other's.
        if (isSelected) {
            composer.startReplaceGroup(-1007255147)
            containerColor = composer.call { MaterialTheme.colorScheme.primaryContainer }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1007250569)
            contentColor = composer.call { MaterialTheme.colorScheme.onPrimaryContainer }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1007246705)
            shape = composer.call { MaterialTheme.shapes.extraLarge }
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1007253358)
            containerColor = composer.call { MaterialTheme.colorScheme.surfaceBright }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1007248722)
            contentColor = composer.call { MaterialTheme.colorScheme.onSurface }
            composer.endReplaceGroup()
            // This group stays empty because CircleShape is a constant and needs no theme read,
            // but it keeps the unselected branch's group layout parallel to the selected one.
            composer.startReplaceGroup(-1007246192)
            composer.endReplaceGroup()
            shape = CircleShape
        }
        // A null weather code falls back to WeatherCondition.Unknown and never reaches
        // weatherConditionForCode.
        val condition = if (weatherCode != null) weatherConditionForCode(weatherCode) else WeatherCondition.Unknown
        // The clip uses the same shape as the Surface, so the long-press and tap ripple stay
        // inside the rounded outline.
        composer.call { Surface(
            modifier.clip(shape).combinedClickable(onLongClick = onLongClick, onClick = onClick),
            shape,
            containerColor,
        ) {
            LocationItemContent(containerColor, location, contentColor, subtitle, condition, isDay, dragHandle)
        } }
    } else {
        composer.skipToGroupEnd()
    }
    // The restart scope is given a LocationItemComposable built from the same arguments and the
    // original changed value, not dirty, so the row can recompose on its own later. The casts are
    // unchecked and fall under the file-level suppression.
    composer.endRestartGroup()?.let {
        it.updateScope(LocationItemComposable(location, subtitle, weatherCode, isDay, isSelected, onClick, onLongClick, modifier, dragHandle as Function2<*, *, *>?, changed) as (Composer, Int) -> Unit)
    }
}

/**
 * The row's content, in the slots of the compiled form's content lambda (whose body is lost): the
 * current-location label, name and country, [subtitle], weather icon and drag handle.
 */
@Composable
private fun LocationItemContent(
    containerColor: Color,
    location: SavedLocation,
    contentColor: Color,
    subtitle: String,
    condition: WeatherCondition,
    isDay: Boolean,
    dragHandle: @Composable (() -> Unit)?,
) {
    // A blank country leaves just the name with no trailing comma. The overline appears only for
    // the current-location entry, and dragHandle is used as the trailing slot as given, so null
    // leaves that slot empty.
    ListItem(
        headlineContent = {
            Text(location.name + if (location.country.isNotBlank()) ", ${location.country}" else "", color = contentColor)
        },
        overlineContent = if (location.isCurrent) {
            { Text(stringResource(R.string.current_location), color = contentColor) }
        } else null,
        supportingContent = { Text(subtitle, color = contentColor) },
        leadingContent = { WeatherIconBox(iconContent(condition, isDay), 36.dp, contentColor) },
        trailingContent = dragHandle,
        colors = ListItemDefaults.colors(containerColor),
    )
}
