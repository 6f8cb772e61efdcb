/*
 * Builds the saved-locations list screen with its reorder and delete-sheet behavior, written
 * straight against the Compose composer. LocationsPage collects saved locations and forecasts,
 * formats a relative last-updated text per location with a minute ticker, and hands a
 * LocationsUiState to LocationsScreen. LocationsScreen keeps a local copy of the rows that drag
 * moves rearrange, saves the new order once a drag ends, and shows a bottom sheet for whichever
 * location is put in pendingDelete. Both functions read remembered slots in a fixed order inside a
 * restart group and register themselves to be called again when their state is invalidated.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class)

package com.calrivik.weather.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.call
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.hapticfeedback.LocalHapticFeedback
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.calrivik.library.ui.LazyListScaffold
import com.calrivik.library.ui.ReorderableLazyListState
import com.calrivik.library.ui.appBarScrollBehavior
import com.calrivik.library.ui.rememberBottomSheetState
import com.calrivik.library.util.NavBackStack
import com.calrivik.weather.R
import com.calrivik.weather.Route
import com.calrivik.weather.data.SavedLocation
import com.calrivik.weather.platform.LocationRow
import com.calrivik.weather.platform.LocationsUiState
import com.calrivik.weather.platform.WeatherActions
import com.calrivik.weather.platform.WeatherViewModel
import com.calrivik.weather.platform.rememberRequestDeviceLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal fun LocationsPage(
    stack: NavBackStack<Route>,
    model: WeatherViewModel,
    location: SavedLocation?,
    onSelectLocation: (SavedLocation) -> Unit,
    onBack: () -> Unit,
    composer: GapComposer,
    changed: Int,
) {
    composer.startRestartGroup(1120787501)
    // Each parameter owns three bits of dirty, starting at bit 1 and going in parameter order. A
    // value of 2 in a slot means the argument is unchanged and 4 means it changed, so model uses
    // 16/32, location 128/256 and so on. Bit 0 is the force flag from the caller.
    val dirty = changed or (if (composer.changed(stack)) 4 else 2) or (if (composer.changedInstance(model)) 32 else 16) or
        (if (composer.changed(location)) 256 else 128) or (if (composer.changedInstance(onSelectLocation)) 2048 else 1024) or
        (if (composer.changedInstance(onBack)) 16384 else 8192)
    // The body runs unless every argument reported unchanged and no force bit is set. With all
    // five unchanged, dirty masked by 0x2493 is 2+16+128+1024+8192 = 9362, which lets the composer
    // skip.
    if (composer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
        val list = composer.call { model.savedLocations.collectAsState() }.value ?: emptyList()
        val forecasts = composer.call { model.forecasts.collectAsState() }
        val resources = composer.consume(LocalContext).resources
        val empty = Composer.Empty
        // Remembered slots are read back in call order, so the order of these remember blocks must
        // stay fixed. Composer.Empty marks the first composition.
        var nowValue = composer.rememberedValue()
        if (nowValue === empty) {
            nowValue = mutableStateOf(System.currentTimeMillis())
            composer.updateRememberedValue(nowValue)
        }
        val nowMs = nowValue as MutableState<Long>
        var ticker = composer.rememberedValue()
        if (ticker === empty) {
            // Keyed on Unit, the ticker runs for as long as the page is composed and updates nowMs
            // once a minute. That recomposes the rows so the ago text advances.
            val tick: suspend CoroutineScope.() -> Unit = { while (true) { delay(60_000L); nowMs.value = System.currentTimeMillis() } }
            ticker = tick
            composer.updateRememberedValue(ticker)
        }
        composer.call { LaunchedEffect(Unit, ticker as suspend CoroutineScope.() -> Unit) }
        val shifted = dirty shr 3
        val (requestDeviceLocation, locating) = composer.call { rememberRequestDeviceLocation(model) }
        val rows = list.map { loc ->
            val state = forecasts.value[loc.id]
            // A missing forecast, or a fetch time of zero or less, shows the no-data text instead.
            val updatedAt = state?.fetchedAtEpochMs?.takeIf { it > 0 }?.let { ts ->
                val diffSec = ((nowMs.value - ts) / 1000).coerceAtLeast(0)
                val ago = when {
                    diffSec < 60 -> resources.getString(R.string.just_now)
                    diffSec < 3600 -> resources.getString(R.string.minutes_ago, (diffSec / 60).toInt())
                    diffSec < 86400 -> resources.getString(R.string.hours_ago, (diffSec / 3600).toInt())
                    else -> resources.getString(R.string.days_ago, (diffSec / 86400).toInt())
                }
                resources.getString(R.string.last_updated, ago)
            } ?: resources.getString(R.string.no_data_yet)
            LocationRow(loc, updatedAt, state?.forecast?.current?.weatherCode, (state?.forecast?.current?.isDay ?: 1) == 1)
        }
        // The selected id is null when no location is given.
        val state = LocationsUiState(ArrayList(rows), location?.id, locating)
        // True only when the stack argument is reported as changed, which rebuilds the add-location
        // callback for the new stack.
        val stackChanged = (dirty and 0xe) == 4
        var onNavigate = composer.rememberedValue()
        if (stackChanged || onNavigate === empty) {
            onNavigate = HomePageSearchNavLambda(stack, 1)
            composer.updateRememberedValue(onNavigate)
        }
        // The last argument passes the flags on. shr 3 moves the slots of onSelectLocation and
        // onBack to where those parameters sit in LocationsScreen, and model keeps its 0x70 slot
        // as actions.
        LocationsScreen(
            state,
            model,
            onSelectLocation,
            onBack,
            onNavigate as () -> Unit,
            requestDeviceLocation,
            composer,
            0x48 or (dirty and 0x70) or (shifted and 0x380) or (shifted and 0x1c00),
        )
    } else {
        // Nothing changed, so the group's previous output is kept as it is.
        composer.skipToGroupEnd()
    }
    composer.endRestartGroup()?.let {
        // When state read in the group changes, the composer reruns this call with the force bit
        // set through changed or 1.
        it.updateScope { c, _ -> LocationsPage(stack, model, location, onSelectLocation, onBack, c as GapComposer, updateChangedFlags(changed or 1)) }
    }
}

internal fun LocationsScreen(
    state: LocationsUiState,
    actions: WeatherActions,
    onSelectLocation: (SavedLocation) -> Unit,
    onBack: () -> Unit,
    onAddLocation: () -> Unit,
    onMyLocation: () -> Unit,
    composer: GapComposer,
    changed: Int,
) {
    val rows = state.rows
    composer.startRestartGroup(-1067058230)
    val dirty = changed or (if (composer.changedInstance(state)) 4 else 2) or
        (if (composer.changedInstance(actions)) 32 else 16) or
        (if (composer.changedInstance(onSelectLocation)) 256 else 128) or
        (if (composer.changedInstance(onBack)) 2048 else 1024) or
        (if (composer.changedInstance(onAddLocation)) 16384 else 8192) or
        (if (composer.changedInstance(onMyLocation)) 131072 else 65536)
    // Same skip test as in LocationsPage, over six arguments: 74898 is the unchanged pattern
    // 2+16+128+1024+8192+65536.
    if (composer.shouldExecute((dirty and 0x12493) != 74898, dirty and 1)) {
        val empty = Composer.Empty
        // Holds the location whose bottom sheet is open; null means no sheet.
        var pendingValue = composer.rememberedValue()
        if (pendingValue === empty) {
            pendingValue = mutableStateOf<SavedLocation?>(null)
            composer.updateRememberedValue(pendingValue)
        }
        val pendingDelete = pendingValue as MutableState<SavedLocation?>
        // Only hidden and expanded are allowed, so the sheet never rests half-open.
        val sheetState = composer.call { rememberBottomSheetState(
            arrayOf(SheetValue.Hidden, SheetValue.Expanded).toSet(),
        ) }
        val haptic = composer.consume(LocalHapticFeedback)
        val locationsListState = rememberLazyListState(composer)
        var itemsValue = composer.rememberedValue()
        // Seeded from rows only on the first composition. After that it changes through drag moves
        // and the effect keyed on rows.
        if (itemsValue === empty) {
            itemsValue = mutableStateOf<List<LocationRow>>(rows)
            composer.updateRememberedValue(itemsValue)
        }
        val localItems = itemsValue as MutableState<List<LocationRow>>
        var draggingValue = composer.rememberedValue()
        if (draggingValue === empty) {
            draggingValue = mutableStateOf(false)
            composer.updateRememberedValue(draggingValue)
        }
        val isDragging = draggingValue as MutableState<Boolean>
        val hapticChanged = composer.changedInstance(haptic)
        var onMove = composer.rememberedValue()
        // Rebuilt when the haptic instance changes. The move removes at from and inserts at to:
        // [A, B, C] moved from 0 to 2 becomes [B, C], then [B, C, A].
        if (hapticChanged || onMove === empty) {
            onMove = { from: Int, to: Int ->
                // Each slot a row passes ticks, and marks the order as changed for the drop handler.
                haptic.performHapticFeedback(HapticFeedbackType.SegmentFrequentTick)
                isDragging.value = true
                localItems.value = localItems.value.toMutableList().apply { add(to, removeAt(from)) }
            }
            composer.updateRememberedValue(onMove)
        }
        val listStateChanged = composer.changed(locationsListState)
        var reorderValue = composer.rememberedValue()
        // The reorder state wraps the list state and calls onMove, so it is rebuilt when the list
        // state changes.
        if (listStateChanged || reorderValue === empty) {
            reorderValue = ReorderableLazyListState(
                locationsListState,
                onMove as (Int, Int) -> Unit,
            )
            composer.updateRememberedValue(reorderValue)
        }
        val reorderState = reorderValue as ReorderableLazyListState
        val stateDirty = dirty and 0xe
        // stateDirty == 4 means the caller reported state as changed; otherwise the composer is
        // asked directly.
        val syncChanged = composer.changed(reorderState) or (stateDirty == 4 || composer.changedInstance(state))
        var syncItems = composer.rememberedValue()
        if (syncChanged || syncItems === empty) {
            syncItems = LocationsScreen5Coroutine(reorderState, state, localItems)
            composer.updateRememberedValue(syncItems)
        }
        // The effect restarts only when rows changes. A rebuilt syncItems alone does not restart
        // an effect that is already running.
        composer.call { LaunchedEffect(rows, syncItems as suspend CoroutineScope.() -> Unit) }
        // Reading the drag flag here makes the drop effect restart each time a drag starts or
        // ends.
        val anyDragging = reorderState.isAnyItemDragging
        val dropChanged = composer.changed(reorderState) or ((dirty and 0x70) == 32 || composer.changedInstance(actions))
        var onDrop = composer.rememberedValue()
        if (dropChanged || onDrop === empty) {
            val drop: suspend CoroutineScope.() -> Unit = {
                // Once a drag that moved rows has ended, the new order is saved.
                if (!reorderState.isAnyItemDragging && isDragging.value) {
                    // The flag is cleared before saving, so a later restart of the effect does not
                    // save the same order twice. actions must be a WeatherViewModel, as the cast
                    // throws otherwise.
                    isDragging.value = false
                    (actions as WeatherViewModel).saveOrder(localItems.value.map { it.location })
                }
            }
            onDrop = drop
            composer.updateRememberedValue(onDrop)
        }
        composer.call { LaunchedEffect(anyDragging, onDrop as suspend CoroutineScope.() -> Unit) }
        val surfaceContainer = composer.call { MaterialTheme.colorScheme.surfaceContainer }
        val spacing = Arrangement.spacedBy(8.dp)
        val scrollBehavior = composer.call { appBarScrollBehavior() }
        val topBar = composableLambda(
            composer,
            -1644563744,
            true,
            @Composable { LocationsScreenLambda5(onBack, 0).invoke() },
        )
        val fab = composableLambda(
            composer,
            -1605481500,
            true,
            @Composable { LocationsScreenLambda5(onAddLocation, 2).invoke() },
        )
        // The list content is rebuilt when state, onMyLocation (0x70000 == 131072), reorderState,
        // onSelectLocation (0x380 == 256) or haptic changes. localItems and pendingDelete are
        // remembered states that stay the same objects.
        val contentChanged = (stateDirty == 4 || composer.changedInstance(state)) or
            ((dirty and 0x70000) == 131072) or
            composer.changed(reorderState) or
            ((dirty and 0x380) == 256) or
            composer.changedInstance(haptic)
        var listContent = composer.rememberedValue()
        if (contentChanged || listContent === empty) {
            listContent = LocationsScreenLambda7(localItems, onMyLocation, state, reorderState, onSelectLocation, pendingDelete, haptic)
            composer.updateRememberedValue(listContent)
        }
        // The scaffold gets the same list state that the reorder state wraps, so drags and
        // scrolling act on one list.
        composer.call { LazyListScaffold(
            topBar as @Composable () -> Unit, scrollBehavior, fab as @Composable () -> Unit, locationsListState, 16.dp,
            spacing, surfaceContainer, listContent as LazyListScope.() -> Unit,
        ) }
        // A picked location opens the bottom sheet until it is dismissed.
        val picked = pendingDelete.value
        if (picked != null) {
            // Each branch opens its own replace group with its own key, so the sheet's slots are
            // dropped when it closes. The empty else group keeps the group structure.
            composer.startReplaceGroup(-1673185350)
            var dismiss = composer.rememberedValue()
            if (dismiss === empty) {
                // Dismissing only clears pendingDelete, which drops this branch on the next
                // composition.
                dismiss = { pendingDelete.value = null }
                composer.updateRememberedValue(dismiss)
            }
            composer.call { ModalBottomSheet(
                dismiss as () -> Unit,
                sheetState = sheetState,
                containerColor = MaterialTheme.colorScheme.surfaceContainer,
            ) {
                HomePageLambda9(picked, actions, pendingDelete, 3)(this)
            } }
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1671741928)
            composer.endReplaceGroup()
        }
    } else {
        composer.skipToGroupEnd()
    }
    // Same restart registration as in LocationsPage.
    composer.endRestartGroup()?.let {
        it.updateScope { c, _ -> LocationsScreen(state, actions, onSelectLocation, onBack, onAddLocation, onMyLocation, c as GapComposer, updateChangedFlags(changed or 1)) }
    }
}
