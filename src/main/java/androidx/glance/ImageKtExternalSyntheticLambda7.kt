/*
 * Stores three arguments plus an int and, when invoked, calls one of several composable functions
 * with them. The byte `classId` picks the target function, `obj1` to `obj3` are cast to that
 * target's parameter types, and the first `invoke` argument is used as the composer. `flag` is
 * turned into the changed-flags argument for most targets, but for two targets it carries an item
 * index instead. The second `invoke` argument is never read, and the result is always `Unit`.
 */
package androidx.glance

import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuColumn
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.lazy.layout.SkippableItem_JVlU9Rs
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.foundation.text.contextmenu.internal.OpenContextMenu
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider.SessionImpl
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.selection.HandlePopup
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.FadeInFadeOutWithScale
import androidx.compose.material3.MaterialExpressiveTheme
import androidx.compose.material3.SnackbarHostState.SnackbarDataImpl
import androidx.compose.material3.Typography
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.text.`SaversKt$$ExternalSyntheticLambda6`
import androidx.compose.ui.viewinterop.`AndroidView$1`
import androidx.core.os.ProvideBasicTextContextMenu
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleStartStopEffectScope

/**
 * One instance stands for one deferred call; `classId` and `flag` are fixed at construction, so
 * the same arguments are replayed on every `invoke`.
 */
class `ImageKt$$ExternalSyntheticLambda7`(
    @JvmField val classId: Byte,
    @JvmField val flag: Int,
    @JvmField val obj1: Any?,
    @JvmField val obj2: Any?,
    @JvmField val obj3: Any?
) : Function2<Any?, Any?, Any> {

    /**
     * Builds a `classId` 2 call, storing `index` in `flag` and `provider`, `key`, `extra` in
     * `obj1`..`obj3`; `changed` is dropped, since that branch always passes a fixed flags value.
     */
    constructor(provider: LazyLayoutItemProvider, key: Any?, index: Int, extra: Any?, changed: Int) :
        this(2, index, provider, key, extra)

    /**
     * Builds a `classId` 3 call with `index` in `flag` and `key`, `list`, `impl` in order;
     * `changed` is discarded here as well.
     */
    constructor(key: Any?, index: Int, list: LazyLayoutPinnedItemList, impl: ComposableLambdaImpl, changed: Int) :
        this(3, index, key, list, impl)

    /**
     * Each branch casts `currentComposer` to `GapComposer` and the stored objects to fixed types,
     * so an instance built with mismatched values throws `ClassCastException` only when invoked.
     */
    override fun invoke(currentComposer: Any?, changed: Any?): Any {
        // `classId` values 0 through 13 each have their own branch; any other byte, negative ones
        // included, falls through to the `LifecycleStartEffectImpl` call.
        when (this.classId.toInt()) {
            // Sets the lowest bit of `flag` before conversion, e.g. `flag` 6 becomes 7 and `flag`
            // 0 becomes 1.
            11 -> (this.obj1 as SaveableStateHolderImpl).SaveableStateProvider(
                this.obj2,
                this.obj3 as ComposableLambdaImpl,
                currentComposer as GapComposer,
                Stack.updateChangedFlags(flag or 1)
            )

            // Unlike the other branches, the low bit is set after `updateChangedFlags`, so with
            // `flag` 4 the converted value of 4 gets bit 0 ORed onto it.
            10 -> (this.obj1 as ComposableLambdaImpl).invoke(
                this.obj2,
                this.obj3,
                currentComposer as GapComposer,
                Stack.updateChangedFlags(flag) or 1
            )

            // `flag` here is the item index, not change bits, so it is passed as a plain argument
            // and the flags value is the constant 1.
            2 -> SkippableItem_JVlU9Rs(
                this.obj1 as LazyLayoutItemProvider,
                this.obj2,
                flag,
                this.obj3,
                currentComposer as GapComposer,
                Stack.updateChangedFlags(1)
            )

            9 -> FadeInFadeOutWithScale(
                this.obj1 as SnackbarDataImpl,
                this.obj2 as Modifier,
                this.obj3 as ComposableLambdaImpl,
                currentComposer as GapComposer,
                Stack.updateChangedFlags(flag or 1)
            )

            0 -> ImageElement_2B5xSZc(
                this.obj1 as ImageProvider,
                this.obj2 as String,
                this.obj3 as GlanceModifier,
                currentComposer as GapComposer,
                Stack.updateChangedFlags(flag or 1)
            )

            // The content lambda is cast with star projections, so its parameter types are not
            // checked at this point.
            12 -> SubcomposeLayout(
                this.obj1 as SubcomposeLayoutState,
                this.obj2 as Modifier,
                this.obj3 as Function2<*, *, *>,
                currentComposer as GapComposer,
                Stack.updateChangedFlags(flag or 1)
            )

            4 -> (this.obj1 as LazySaveableStateHolder).SaveableStateProvider(
                this.obj2,
                this.obj3 as ComposableLambdaImpl,
                currentComposer as GapComposer,
                Stack.updateChangedFlags(flag or 1)
            )

            6 -> ProvideBasicTextContextMenu(
                this.obj1 as Modifier,
                this.obj2 as StaticProvidableCompositionLocal,
                this.obj3 as ComposableLambdaImpl,
                currentComposer as GapComposer,
                Stack.updateChangedFlags(flag or 1)
            )

            // Passes the stored factory function, modifier and update callback in that order, with
            // the same `flag or 1` conversion as most branches.
            13 -> `AndroidView$1`(
                this.obj1 as Function1<*, *>,
                this.obj2 as Modifier,
                this.obj3 as `SaversKt$$ExternalSyntheticLambda6`,
                currentComposer as GapComposer,
                Stack.updateChangedFlags(flag or 1)
            )

            // `obj1` is the key and `flag` the index, so the flags argument is the fixed constant
            // 3585 whatever was passed to the constructor.
            3 -> LazyLayoutPinnableItem(
                this.obj1,
                flag,
                this.obj2 as LazyLayoutPinnedItemList,
                this.obj3 as ComposableLambdaImpl,
                currentComposer as GapComposer,
                Stack.updateChangedFlags(3585)
            )

            1 -> ContextMenuColumn(
                this.obj1 as ContextMenuColors,
                this.obj2 as Modifier,
                this.obj3 as ComposableLambdaImpl,
                currentComposer as GapComposer,
                Stack.updateChangedFlags(flag or 1)
            )

            5 -> OpenContextMenu(
                this.obj1 as SessionImpl,
                this.obj2 as TextContextMenuDataProvider,
                this.obj3 as Function0<*>,
                currentComposer as GapComposer,
                Stack.updateChangedFlags(flag or 1)
            )

            7 -> HandlePopup(
                this.obj1 as OffsetProvider,
                this.obj2 as Alignment,
                this.obj3 as ComposableLambdaImpl,
                currentComposer as GapComposer,
                Stack.updateChangedFlags(flag or 1)
            )

            8 -> MaterialExpressiveTheme(
                this.obj1 as ColorScheme,
                this.obj2 as Typography,
                this.obj3 as ComposableLambdaImpl,
                currentComposer as GapComposer,
                Stack.updateChangedFlags(flag or 1)
            )

            else -> LifecycleStartEffectImpl(
                this.obj1 as LifecycleOwner,
                this.obj2 as LifecycleStartStopEffectScope,
                this.obj3 as Function1<*, *>,
                currentComposer as GapComposer,
                Stack.updateChangedFlags(flag or 1)
            )
        }
        // Every branch result is discarded, so callers of this `Function2` always receive `Unit`.
        return Unit
    }
}
