/*
 * Serves as a two-argument function with two unrelated jobs chosen by classId. With classId 0 it
 * calls OperationKt.AppScaffold again with the title, modifier, bar alignment and size, content
 * lambdas and scroll behaviour captured at construction. With classId 1 it is the step of a fold
 * over a Glance modifier chain: each call receives one element and either writes it into shared
 * Ref.ObjectRef boxes or applies a background colour straight onto the RemoteViews. The code
 * holding those refs then reads the collected values once the fold ends. The fields are shared
 * slots whose meaning depends on which constructor filled them.
 */
package com.calrivik.library.ui

import android.content.Context
import android.util.Log
import android.widget.RemoteViews
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.platform.`ViewCompositionStrategy$DisposeOnDetachedFromWindowOrReleasedFromPool$$ExternalSyntheticLambda0`
import androidx.core.widget.RemoteViewsCompat
import androidx.glance.BackgroundModifier
import androidx.glance.GlanceModifier
import androidx.glance.action.ActionModifier
import androidx.glance.appwidget.AlignmentModifier
import androidx.glance.appwidget.CornerRadiusModifier
import androidx.glance.appwidget.EnabledModifier
import androidx.glance.appwidget.InsertedViewInfo
import androidx.glance.appwidget.TranslationContext
import androidx.glance.color.DayNightColorProvider
import androidx.glance.layout.HeightModifier
import androidx.glance.layout.PaddingModifier
import androidx.glance.layout.WidthModifier
import androidx.glance.semantics.SemanticsModifier
import androidx.glance.unit.FixedColorProvider
import androidx.glance.unit.ResourceColorProvider
import androidx.work.OperationKt
import java.io.Serializable
import kotlin.jvm.internal.Ref

class AppScaffoldLambda1 : Function2<Any?, Any?, Any?> {
    /**
     * Set to 0 by the scaffold constructor and 1 by the modifier constructor; invoke casts every
     * slot to the types that constructor stored.
     */
    val classId: Byte
    /**
     * Each slot holds a scaffold argument in mode 0 and the matching ref or view object in mode 1,
     * as the names pair them.
     */
    val titleOrActionRef: Serializable
    val modifierOrWidthRef: Any?
    val alignmentOrHeightRef: Serializable
    /**
     * Holds the RemoteViews to style in mode 1 and the AppBarSize in mode 0.
     */
    val sizeOrRemoteViews: Any?
    val firstContentOrViewInfo: Any?
    val scrollBehaviorOrSemanticsRef: Any?
    val secondContentOrPaddingRef: Any?
    val thirdContentOrCornerRadiusRef: Any?
    val fourthContentOrEnabledRef: Any?

    constructor(
        title: String,
        modifier: Modifier,
        alignment: AppBarAlignment,
        size: AppBarSize,
        firstContent: ComposableLambdaImpl,
        scrollBehavior: TopAppBarScrollBehavior?,
        secondContent: ComposableLambdaImpl,
        thirdContent: ComposableLambdaImpl,
        fourthContent: ComposableLambdaImpl,
        flags: Int
    ) {
        // Mode 0 keeps the scaffold arguments for the later AppScaffold call in invoke.
        this.classId = 0
        this.titleOrActionRef = title
        this.modifierOrWidthRef = modifier
        this.alignmentOrHeightRef = alignment
        this.sizeOrRemoteViews = size
        this.firstContentOrViewInfo = firstContent
        this.scrollBehaviorOrSemanticsRef = scrollBehavior
        this.secondContentOrPaddingRef = secondContent
        this.thirdContentOrCornerRadiusRef = thirdContent
        this.fourthContentOrEnabledRef = fourthContent
    }

    /**
     * Mode 1 keeps the boxes the fold writes into, together with the RemoteViews and view info
     * used for the background colour.
     */
    constructor(
        actionRef: Ref.ObjectRef<*>,
        widthRef: Ref.ObjectRef<*>,
        heightRef: Ref.ObjectRef<*>,
        context: Context,
        remoteViews: RemoteViews,
        viewInfo: InsertedViewInfo,
        paddingRef: Ref.ObjectRef<*>,
        unusedRef: Ref.ObjectRef<*>,
        cornerRadiusRef: Ref.ObjectRef<*>,
        translationContext: TranslationContext,
        secondUnusedRef: Ref.ObjectRef<*>,
        enabledRef: Ref.ObjectRef<*>,
        semanticsRef: Ref.ObjectRef<*>
    ) {
        this.classId = 1
        this.titleOrActionRef = actionRef
        this.modifierOrWidthRef = widthRef
        this.alignmentOrHeightRef = heightRef
        this.sizeOrRemoteViews = remoteViews
        this.firstContentOrViewInfo = viewInfo
        this.secondContentOrPaddingRef = paddingRef
        this.thirdContentOrCornerRadiusRef = cornerRadiusRef
        this.fourthContentOrEnabledRef = enabledRef
        this.scrollBehaviorOrSemanticsRef = semanticsRef
    }

    /**
     * In mode 0, p1 is the composer and p2 is not read. In mode 1, p1 is the fold accumulator,
     * which is not read, and p2 is the current modifier element.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        var result: Any? = Unit
        when (classId.toInt()) {
            0 -> {
                val title = titleOrActionRef as String
                val modifier = modifierOrWidthRef as Modifier
                val alignment = alignmentOrHeightRef as AppBarAlignment
                val size = sizeOrRemoteViews as AppBarSize
                val firstContent = firstContentOrViewInfo as ComposableLambdaImpl
                val scrollBehavior = scrollBehaviorOrSemanticsRef as TopAppBarScrollBehavior?
                val secondContent = secondContentOrPaddingRef as ComposableLambdaImpl
                val thirdContent = thirdContentOrCornerRadiusRef as ComposableLambdaImpl
                val fourthContent = fourthContentOrEnabledRef as ComposableLambdaImpl
                val composer = p1 as GapComposer
                // Only the composer comes from p1; the flags passed are
                // Stack.updateChangedFlags(1), not anything taken from p2.
                OperationKt.AppScaffold(
                    title, modifier, alignment, size, firstContent, scrollBehavior, secondContent,
                    thirdContent, fourthContent, composer, Stack.updateChangedFlags(1)
                )
            }
            else -> {
                // Folds one Glance modifier element into the collected modifier references
                @Suppress("UNCHECKED_CAST")
                val actionRef = titleOrActionRef as Ref.ObjectRef<Any?>
                @Suppress("UNCHECKED_CAST")
                val widthRef = modifierOrWidthRef as Ref.ObjectRef<Any?>
                @Suppress("UNCHECKED_CAST")
                val heightRef = alignmentOrHeightRef as Ref.ObjectRef<Any?>
                val remoteViews = sizeOrRemoteViews as RemoteViews
                val viewInfo = firstContentOrViewInfo as InsertedViewInfo
                @Suppress("UNCHECKED_CAST")
                val paddingRef = secondContentOrPaddingRef as Ref.ObjectRef<Any?>
                @Suppress("UNCHECKED_CAST")
                val cornerRadiusRef = thirdContentOrCornerRadiusRef as Ref.ObjectRef<Any?>
                @Suppress("UNCHECKED_CAST")
                val enabledRef = fourthContentOrEnabledRef as Ref.ObjectRef<Any?>
                @Suppress("UNCHECKED_CAST")
                val semanticsRef = scrollBehaviorOrSemanticsRef as Ref.ObjectRef<Any?>
                val element = p2 as GlanceModifier.Element
                // A chain with several click actions keeps only the last one: each overwrites
                // actionRef, and every one after the first logs a warning.
                if (element is ActionModifier) {
                    if (actionRef.element != null) {
                        Log.w(
                            "GlanceAppWidget",
                            "More than one clickable defined on the same GlanceModifier, only the last one will be used."
                        )
                    }
                    actionRef.element = element
                } else if (element is WidthModifier) {
                    // Width, height, corner radius, enabled state and semantics follow the same
                    // rule: a later element replaces an earlier one in its box.
                    widthRef.element = element
                } else if (element is HeightModifier) {
                    heightRef.element = element
                } else if (element is BackgroundModifier) {
                    // The background is applied to the view at once instead of being stored, and
                    // it targets the inserted view's main id.
                    val mainViewId = viewInfo.mainViewId
                    if (element is BackgroundModifier.Image) {
                        throw NullPointerException()
                    }
                    if (element is BackgroundModifier.Color) {
                        val colorProvider = element.colorProvider
                        // A fixed colour is sent as one ARGB int, a resource colour by its
                        // resource id, and a day/night pair as two ARGB ints so the widget host
                        // can pick one per theme. Any other provider only logs a warning and
                        // leaves the background unchanged.
                        if (colorProvider is FixedColorProvider) {
                            remoteViews.setInt(
                                mainViewId, "setBackgroundColor",
                                ColorKt.toArgb_8_81llA(colorProvider.color)
                            )
                        } else if (colorProvider is ResourceColorProvider) {
                            RemoteViewsCompat.Api31Impl.setColor(
                                remoteViews, mainViewId, "setBackgroundColor",
                                colorProvider.resId
                            )
                        } else if (colorProvider is DayNightColorProvider) {
                            RemoteViewsCompat.Api31Impl.setColorInt(
                                remoteViews, mainViewId, "setBackgroundColor",
                                ColorKt.toArgb_8_81llA(colorProvider.day), ColorKt.toArgb_8_81llA(colorProvider.night)
                            )
                        } else {
                            Log.w("GlanceAppWidget", "Unexpected background color modifier: $colorProvider")
                        }
                    } else {
                        `ViewCompositionStrategy$DisposeOnDetachedFromWindowOrReleasedFromPool$$ExternalSyntheticLambda0`.m()
                        result = null
                    }
                } else if (element is PaddingModifier) {
                    // Padding is the one element that accumulates: a second PaddingModifier is
                    // combined with the first through plus rather than replacing it.
                    val current = paddingRef.element as PaddingModifier?
                    paddingRef.element = if (current != null) current.plus(element) else element
                } else if (element is CornerRadiusModifier) {
                    // Only the radius value is kept, not the modifier itself.
                    cornerRadiusRef.element = element.radius
                } else if (element !is AlignmentModifier) {
                    // AlignmentModifier needs no handling here
                    if (element is EnabledModifier) {
                        enabledRef.element = element
                    } else if (element is SemanticsModifier) {
                        semanticsRef.element = element
                    } else {
                        // Elements of any other type are logged and ignored, so the fold carries
                        // on with the next element.
                        Log.w("GlanceAppWidget", "Unknown modifier '$element', nothing done.")
                    }
                }
            }
        }
        return result
    }
}
