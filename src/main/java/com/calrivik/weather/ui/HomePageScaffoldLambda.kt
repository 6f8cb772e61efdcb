/*
 * Three-argument function object whose behaviour depends on which constructor built it. The first
 * constructor (classId 0) renders LocationsScreen for one saved location, and the second (classId
 * 1) wraps scaffold content so the nav result registry and snackbar host state reach it as
 * composition locals. Both constructors fill the same four untyped slots, and invoke casts them
 * back by classId, so each slot's type depends on which constructor ran. invoke expects the
 * composer as its second argument and an Int of change flags as its third, and always returns
 * Unit.
 */
package com.calrivik.weather.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.`ScrimKt$$ExternalSyntheticLambda3`
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.adaptive.navigation3.ListDetailSceneStrategy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import com.calrivik.library.util.LocalNavResultRegistry
import com.calrivik.library.util.LocalSnackbarHostState
import com.calrivik.library.util.NavBackStack
import com.calrivik.library.util.NavResultRegistry
import com.calrivik.weather.data.SavedLocation
import com.calrivik.weather.platform.WeatherViewModel

@Suppress("UNCHECKED_CAST")
class HomePageScaffoldLambda : (Any?, Any?, Any?) -> Any? {
    val classId: Int
    val backStack: NavBackStack
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(
        backStack: NavBackStack,
        model: WeatherViewModel,
        location: SavedLocation,
        onLongClick: () -> Unit,
        selectedLocationId: MutableState<*>,
    ) {
        classId = 0
        this.backStack = backStack
        first = model
        second = location
        third = onLongClick
        fourth = selectedLocationId
    }

    /**
     * Holds the scaffold inputs: registry, snackbar state and strategy go into first through
     * third, and entryProvider into fourth, the order the else branch of invoke casts them back
     * in.
     */
    constructor(
        registry: NavResultRegistry,
        snackbarHostState: SnackbarHostState,
        strategy: ListDetailSceneStrategy<*>,
        backStack: NavBackStack,
        entryProvider: Function1<*, *>,
    ) {
        classId = 1
        first = registry
        second = snackbarHostState
        third = strategy
        this.backStack = backStack
        fourth = entryProvider
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        when (classId) {
            0 -> {
                val model = first as WeatherViewModel
                val location = second as SavedLocation
                val onLongClick = third as () -> Any?
                val selectedLocationId = fourth as MutableState<Any?>
                val composer = p2 as GapComposer
                val changed = p3 as Int
                // The first argument is not read in this branch. Rendering depends on
                // shouldExecute, given the low bit of changed and whether bits 0x11 differ from
                // 16. For example, changed = 16 gives (16 and 0x11) = 16, so the second argument
                // is false. When shouldExecute returns false, the group is skipped.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The select callback is cached in the composition and rebuilt only when
                    // onLongClick changes or nothing is stored yet. It writes the chosen
                    // location's id into selectedLocationId and then calls onLongClick
                    // (HomePageSizeLambda id 0).
                    val selectChanged = composer.changed(onLongClick)
                    var onSelect = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (selectChanged || onSelect === empty) {
                        onSelect = HomePageSizeLambda(onLongClick, selectedLocationId, 0)
                        composer.updateRememberedValue(onSelect)
                    }
                    // The menu callback has its own remembered slot and is rebuilt under the same
                    // rule, checking the same onLongClick.
                    val menuChanged = composer.changed(onLongClick)
                    var onMenuClick = composer.rememberedValue()
                    if (menuChanged || onMenuClick === empty) {
                        onMenuClick = `ScrimKt$$ExternalSyntheticLambda3`(4, onLongClick)
                        composer.updateRememberedValue(onMenuClick)
                    }
                    LocationsScreen(
                        backStack,
                        model,
                        location,
                        onSelect as (SavedLocation) -> Unit,
                        onMenuClick as () -> Unit,
                        composer,
                        64
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val registry = first as NavResultRegistry
                val snackbarHostState = second as SnackbarHostState
                val strategy = third as ListDetailSceneStrategy<*>
                val entryProvider = fourth as Function1<*, *>
                // In this branch the first argument is the scaffold's inner padding, which is
                // handed on to the wrapped content.
                val padding = p1 as PaddingValues
                val composer = p2 as GapComposer
                var changed = p3 as Int
                // If the caller left bits 6 empty, padding is compared with the last composition:
                // 4 means it changed and 2 means it matches. For example, changed = 0 with the
                // same padding becomes 2, and (2 and 0x13) = 2 is not 18.
                if ((changed and 6) == 0) {
                    changed = changed or if (!composer.changed(padding)) 2 else 4
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Everything composed inside sees registry and snackbarHostState through the
                    // two locals. The inner content is a lambda remembered under a fixed key,
                    // capturing padding, strategy, backStack and entryProvider.
                    Updater.CompositionLocalProvider(
                        arrayOf<ProvidedValue<*>>(
                            LocalNavResultRegistry provides registry,
                            LocalSnackbarHostState provides snackbarHostState
                        ),
                        Expect_jvmKt.rememberComposableLambda(
                            1315692916,
                            `HomePageKt$$ExternalSyntheticLambda5`(padding, strategy, backStack, entryProvider),
                            composer
                        ),
                        composer,
                        48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
