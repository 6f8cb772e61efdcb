/*
 * Holds content for a top app bar or for a location search panel, chosen by the classId each
 * constructor fixes. Modes 0 and 1 both hand the captured content lambdas, function, bar
 * alignment, size and scroll behaviour to OperationKt.AppTopBar: mode 0 as content that may skip
 * when its flags allow, mode 1 without any skip check. Mode 2 emits a padded column with a title,
 * an outlined query field and a bounded box. The box shows a loading indicator, a no-matches
 * message or a LazyColumn of results, reading query, loading and results from the MutableState
 * objects it was built with.
 */
package com.calrivik.library.ui

import androidx.activity.EdgeToEdge
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda5`
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.work.OperationKt
import androidx.work.`OperationKt$$ExternalSyntheticLambda0`
import com.calrivik.library.util.NavBackStack
import com.calrivik.weather.R
import com.calrivik.weather.domain.TemperatureUnit
import com.calrivik.weather.platform.WeatherViewModel
import com.calrivik.weather.ui.`SearchLocationPageKt$$ExternalSyntheticLambda3`
import kotlin.io.`FilesKt__UtilsKt$$ExternalSyntheticLambda0`
import kotlin.math.MathKt
import kotlin.uuid.UuidKt

class AppScaffoldLambda2 : Function2<Any?, Any?, Any?> {
    /**
     * Set to 2 by the search constructor and to 0 or 1 by the two top bar constructors; invoke
     * picks its body and its casts from this value alone.
     */
    val classId: Byte
    /**
     * Each slot carries a top bar argument in modes 0 and 1 and a search value in mode 2, as the
     * field names pair them.
     */
    val firstContentOrQueryState: Any?
    val secondContentOrViewModel: Any?
    val thirdContentOrBackStack: Any?
    val functionOrTemperatureUnit: Any?
    val alignmentOrLoadingState: Any?
    val sizeOrResultsState: Any?
    val scrollBehaviorOrSharedState: Any?

    constructor(
        queryState: MutableState<*>,
        model: WeatherViewModel,
        stack: NavBackStack,
        temperatureUnit: TemperatureUnit,
        loadingState: MutableState<*>,
        resultsState: MutableState<*>,
        sharedState: MutableState<*>
    ) {
        // Mode 2 captures the state objects themselves, so invoke reads their current values on
        // each composition rather than the values present when the lambda was built.
        this.classId = 2
        this.firstContentOrQueryState = queryState
        this.secondContentOrViewModel = model
        this.thirdContentOrBackStack = stack
        this.functionOrTemperatureUnit = temperatureUnit
        this.alignmentOrLoadingState = loadingState
        this.sizeOrResultsState = resultsState
        this.scrollBehaviorOrSharedState = sharedState
    }

    constructor(
        firstContent: ComposableLambdaImpl,
        secondContent: ComposableLambdaImpl,
        function: Function2<*, *, *>,
        thirdContent: ComposableLambdaImpl,
        alignment: AppBarAlignment,
        size: AppBarSize,
        scrollBehavior: TopAppBarScrollBehavior?
    ) {
        // The field order differs from the parameter order: function goes to
        // functionOrTemperatureUnit and thirdContent to thirdContentOrBackStack, which matches the
        // casts in invoke.
        this.classId = 0
        this.firstContentOrQueryState = firstContent
        this.secondContentOrViewModel = secondContent
        this.functionOrTemperatureUnit = function
        this.thirdContentOrBackStack = thirdContent
        this.alignmentOrLoadingState = alignment
        this.sizeOrResultsState = size
        this.scrollBehaviorOrSharedState = scrollBehavior
    }

    constructor(
        firstContent: ComposableLambdaImpl,
        secondContent: ComposableLambdaImpl,
        function: Function2<*, *, *>,
        thirdContent: ComposableLambdaImpl,
        alignment: AppBarAlignment,
        size: AppBarSize,
        scrollBehavior: TopAppBarScrollBehavior?,
        flags: Int
    ) {
        // This constructor captures the same values as mode 0; only classId differs, and that
        // switches invoke to the unconditional call.
        this.classId = 1
        this.firstContentOrQueryState = firstContent
        this.secondContentOrViewModel = secondContent
        this.functionOrTemperatureUnit = function
        this.thirdContentOrBackStack = thirdContent
        this.alignmentOrLoadingState = alignment
        this.sizeOrResultsState = size
        this.scrollBehaviorOrSharedState = scrollBehavior
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId.toInt()) {
            0 -> {
                val firstContent = firstContentOrQueryState as ComposableLambdaImpl
                val secondContent = secondContentOrViewModel as ComposableLambdaImpl
                val function = functionOrTemperatureUnit as Function2<*, *, *>
                val thirdContent = thirdContentOrBackStack as ComposableLambdaImpl
                val alignment = alignmentOrLoadingState as AppBarAlignment
                val size = sizeOrResultsState as AppBarSize
                val scrollBehavior = scrollBehaviorOrSharedState as TopAppBarScrollBehavior?
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // Composition is skipped when the low two bits of changed are 2 and the composer
                // allows it; otherwise AppTopBar runs with its own changed flags set to 0.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    OperationKt.AppTopBar(
                        firstContent, secondContent, function, thirdContent, alignment, size, scrollBehavior,
                        composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val firstContent = firstContentOrQueryState as ComposableLambdaImpl
                val secondContent = secondContentOrViewModel as ComposableLambdaImpl
                val function = functionOrTemperatureUnit as Function2<*, *, *>
                val thirdContent = thirdContentOrBackStack as ComposableLambdaImpl
                val alignment = alignmentOrLoadingState as AppBarAlignment
                val size = sizeOrResultsState as AppBarSize
                val scrollBehavior = scrollBehaviorOrSharedState as TopAppBarScrollBehavior?
                val composer = p1 as GapComposer
                // Mode 1 checks nothing and ignores p2, so every invocation reaches AppTopBar.
                OperationKt.AppTopBar(
                    firstContent, secondContent, function, thirdContent, alignment, size, scrollBehavior,
                    composer, Stack.updateChangedFlags(1)
                )
            }
            else -> {
                val queryState = firstContentOrQueryState as MutableState<*>
                val model = secondContentOrViewModel as WeatherViewModel
                val stack = thirdContentOrBackStack as NavBackStack
                val temperatureUnit = functionOrTemperatureUnit as TemperatureUnit
                // Loading is only read, so it is typed as State. Results are read as a List and
                // the query as a String, so any other type stored in these states would fail the
                // casts below.
                val loadingState: State<*> = alignmentOrLoadingState as MutableState<*>
                val resultsState = sizeOrResultsState as MutableState<*>
                val sharedState = scrollBehaviorOrSharedState as MutableState<*>
                val composer = p1 as GapComposer
                val changed = p2 as Int
                val center = Alignment.Center
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Location search content: title, query field and a result area
                    val companion = Modifier
                    // The column has padding 16 on all sides, and its height is kept between 220
                    // and 480.
                    val modifier = SizeKt.heightIn_VpY3zN4(OffsetKt.padding_3ABfNKs(companion, 16.0f), 220.0f, 480.0f)
                    val policy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val columnModifier = AbsoluteAlignment.materializeModifier(composer, modifier)
                    // The usual node order applies: start the reusable node, create or reuse it,
                    // set the policy, locals and key hash, reconcile, then attach the modifier.
                    // The matching composer.end(true) comes after the box closes.
                    composer.startReusableNode()
                    val inserting = composer.inserting
                    val constructor = LayoutNode.Constructor
                    if (inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    Stack.set_impl(composer, policy, setMeasurePolicy)
                    val setCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Stack.set_impl(composer, map, setCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    Stack.set_impl(composer, hashCode, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Stack.set_impl(composer, columnModifier, setModifier)
                    // The title uses the theme's titleMedium style and onSurface colour, both read
                    // from the theme values provided to this composer.
                    val title = EdgeToEdge.stringResource(R.string.search_location, composer)
                    val local = MaterialThemeKt._localMaterialTheme
                    val titleMedium = (composer.consume(local) as MaterialTheme.Values).typography.titleMedium
                    OperationKt.Text__4IGK_g(
                        title, null,
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface, 0L, null, 0L,
                        null, 0L, 0, false, 0, 0, titleMedium, composer, 0, 0, 65530
                    )
                    // 12 of vertical space separates the title from the field, and 8 separates the
                    // field from the result area.
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 12.0f))
                    val query = queryState.value as String
                    val fieldModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    // The callback is built only when the slot still holds Composer.Empty, that is
                    // on first composition, so later passes reuse one callback instance bound to
                    // queryState.
                    var onQueryChange = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (onQueryChange === empty) {
                        onQueryChange = `TooltipKt$$ExternalSyntheticLambda5`(queryState, 9.toByte())
                        composer.updateRememberedValue(onQueryChange)
                    }
                    // The text field's composable lambdas are created once and cached
                    var firstFieldSlot: ComposableLambdaImpl? = UuidKt.`_lambda$_274890651`
                    if (firstFieldSlot == null) {
                        firstFieldSlot = ComposableLambdaImpl(
                            -274890651, false,
                            `FilesKt__UtilsKt$$ExternalSyntheticLambda0`(12.toByte())
                        )
                        UuidKt.`_lambda$_274890651` = firstFieldSlot
                    }
                    var secondFieldSlot: ComposableLambdaImpl? = UuidKt.`_lambda$_105639066`
                    if (secondFieldSlot == null) {
                        secondFieldSlot = ComposableLambdaImpl(
                            -105639066, false,
                            `FilesKt__UtilsKt$$ExternalSyntheticLambda0`(13.toByte())
                        )
                        UuidKt.`_lambda$_105639066` = secondFieldSlot
                    }
                    // The field shows the query from queryState and reports edits through the
                    // remembered callback; the two cached slots go in as its sixth and seventh
                    // arguments.
                    OperationKt.OutlinedTextField(
                        query, onQueryChange as Function1<*, *>, fieldModifier, false, null, firstFieldSlot,
                        secondFieldSlot, null, null, null, true, 0, 0, null, null, composer, 113246640
                    )
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
                    // The result area spans the full width, stays between 80 and 320 high, and
                    // places its children from the top start.
                    val boxModifier = SizeKt.heightIn_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0f), 80.0f, 320.0f)
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val boxHashCode = composer.compositeKeyHashCode.hashCode()
                    val boxMap = composer.currentCompositionLocalScope()
                    val materializedBoxModifier = AbsoluteAlignment.materializeModifier(composer, boxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, boxPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, boxMap, setCompositionLocals)
                    `OperationKt$$ExternalSyntheticLambda0`.m(boxHashCode, composer, setCompositeKeyHash, composer)
                    Stack.set_impl(composer, materializedBoxModifier, setModifier)
                    val loading = loadingState.value as Boolean
                    val boxScope = BoxScopeInstance
                    // The three branches are tried in order. For example, loading with one result
                    // already present falls through to the list, and an empty query with no
                    // results and no loading also reaches the list, which is then given the empty
                    // results state.
                    if (loading && (resultsState.value as List<*>).isEmpty()) {
                        // Each branch opens a replace group with its own key and closes it with
                        // end(false), so switching between indicator, message and list replaces
                        // the previous branch's content.
                        composer.startReplaceGroup(-62665891)
                        OperationKt.LoadingIndicator_iJQMabo(
                            with(boxScope) { companion.align(center) }, 0L, composer, 0,
                            2
                        )
                        composer.end(false)
                    } else if (!(queryState.value as String).isBlank() &&
                        (resultsState.value as List<*>).isEmpty() && !(loadingState.value as Boolean)
                    ) {
                        // This branch is shown only after a search has settled: the query has
                        // non-blank text, loading is false and the results list is empty.
                        composer.startReplaceGroup(-62450255)
                        val noMatches = EdgeToEdge.stringResource(R.string.no_matches, composer)
                        val onSurfaceVariant = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                        OperationKt.Text__4IGK_g(
                            noMatches, with(boxScope) { companion.align(center) }, onSurfaceVariant, 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131064
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-62078534)
                        val fillMaxSize = SizeKt.FillWholeMaxSize
                        // The list lambda is rebuilt on first composition, when the model or back
                        // stack is a different instance, or when the temperature unit's ordinal
                        // changes. Otherwise the remembered one is reused even if results or
                        // shared state change, since the lambda captures those state objects and
                        // reads them itself.
                        val invalid = composer.changedInstance(model) or composer.changedInstance(stack) or
                            composer.changed(temperatureUnit.ordinal)
                        var listContent = composer.rememberedValue()
                        if (invalid || listContent === empty) {
                            val content = `SearchLocationPageKt$$ExternalSyntheticLambda3`(
                                resultsState,
                                model, stack, sharedState, temperatureUnit
                            )
                            composer.updateRememberedValue(content)
                            listContent = content
                        }
                        // The list fills the whole box, and the remembered lambda supplies its
                        // items.
                        MathKt.LazyColumn(
                            fillMaxSize, null, null, null, null, null, false, null, listContent as Function1<*, *>,
                            composer, 6, 510
                        )
                        composer.end(false)
                    }
                    // The first end(true) closes the box node and the second closes the column
                    // node, matching the two startReusableNode calls in reverse order.
                    composer.end(true)
                    composer.end(true)
                } else {
                    // Skipping keeps the previous column, field and result area as they were.
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every mode returns Unit.
        return Unit
    }
}
