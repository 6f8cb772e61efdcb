/*
 * Packs the captured values of four different Compose UI blocks into one function object that can
 * be called as (Composer, Int) -> Unit. Each public constructor stores its arguments in the
 * generic slots first to fifth and tags them with a classId. invoke switches on that tag, casts
 * the slots back to their types and composes the matching block. The blocks are a drawer sheet, a
 * box that hosts content plus a text context menu, a LocationsScreen call, and a location search
 * panel with a query field and a result area. Each constructor's slot mapping must match the casts
 * in invoke.
 */
package com.calrivik.weather.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrivik.library.util.NavBackStack
import com.calrivik.weather.R
import com.calrivik.weather.data.SavedLocation
import com.calrivik.weather.platform.WeatherViewModel

/**
 * The primary constructor is private, so classId only ever takes the values 0 to 3 set by the
 * public constructors. That is why the when in invoke needs no else branch.
 */
class HomePageLambda4 private constructor(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val fourth: Any,
    private val fifth: Any,
    private val classId: Int,
) : (Composer, Int) -> Unit {
    /**
     * Sets classId 1. The state goes in the fifth slot and the content in the second, not in
     * argument order.
     */
    constructor(
        modifier: Modifier,
        state: MutableState<LayoutCoordinates?>,
        content: ComposableLambdaImpl,
        menuProvider: BasicTextContextMenuProvider,
        onDismiss: () -> Unit
    ) : this(
        first = modifier,
        second = content,
        third = menuProvider,
        fourth = onDismiss,
        fifth = state,
        classId = 1,
    )
    /**
     * Sets classId 3 for the search panel. The query text, searching flag and result list are read
     * from these states while composing.
     */
    constructor(
        state: MutableState<String>,
        viewModel: WeatherViewModel,
        backStack: NavBackStack<WeatherRoute>,
        searching: MutableState<Boolean>,
        locations: MutableState<List<SavedLocation>>
    ) : this(
        first = state,
        second = viewModel,
        third = backStack,
        fourth = searching,
        fifth = locations,
        classId = 3,
    )
    /**
     * Sets classId 0 for the drawer sheet.
     */
    constructor(
        backStack: NavBackStack<WeatherRoute>,
        viewModel: WeatherViewModel,
        location: SavedLocation,
        onDismiss: () -> Unit,
        drawerState: MutableState<Boolean>
    ) : this(
        first = backStack,
        second = viewModel,
        third = location,
        fourth = onDismiss,
        fifth = drawerState,
        classId = 0,
    )
    /**
     * Sets classId 2. onSelect goes in the fourth slot and onLongPress in the fifth, so the order
     * is swapped relative to the parameters. The case 2 branch reads them back the same way.
     */
    constructor(
        backStack: NavBackStack<WeatherRoute>,
        viewModel: WeatherViewModel,
        location: SavedLocation,
        onLongPress: (SavedLocation) -> Unit,
        onSelect: () -> Unit,
        unused: Int
    ) : this(
        first = backStack,
        second = viewModel,
        third = location,
        fourth = onSelect,
        fifth = onLongPress,
        classId = 2,
    )
    /**
     * Builds a composable lambda that closes over the slots, then runs it with the caller's
     * composer and changed flags. The when therefore runs inside the caller's composition.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            when(classId) {
                0 -> {
                    // These casts are unchecked for generic type arguments. A slot holding the
                    // wrong kind of value fails only when this block is composed.
                    val backStack = first as NavBackStack<WeatherRoute>
                    val viewModel = second as WeatherViewModel
                    val location = third as SavedLocation
                    val onDismiss = fourth as () -> Unit
                    val drawerState = fifth as MutableState<Boolean>
                    ModalDrawerSheet(
                        drawerContainerColor = MaterialTheme.colorScheme.surfaceContainer,
                    ) {
                        // Passes the drawer sheet's column scope along with the current composer
                        // and zero changed flags.
                        HomePageLambda12(
                            backStack,
                            viewModel,
                            location,
                            onDismiss,
                            drawerState).invoke(this, currentComposer, 0)
                    }
                }
                1 -> {
                    val modifier = first as Modifier
                    val state = fifth as MutableState<LayoutCoordinates?>
                    val content = second as ComposableLambdaImpl
                    val menuProvider = third as BasicTextContextMenuProvider
                    val onDismiss = fourth as () -> Unit
                    // Each time layout positions this box, its LayoutCoordinates are written into
                    // state. Readers of that state recompose with the new coordinates.
                    Box(
                        modifier = modifier.onGloballyPositioned { state.value = it },
                        propagateMinConstraints = true,
                    ) {
                        content.invoke(currentComposer, 0)
                        // The menu is composed after the content, so the Box stacks it above the
                        // content.
                        menuProvider.ContextMenu(onDismiss)
                    }
                }
                2 -> {
                    val backStack = first as NavBackStack<WeatherRoute>
                    val viewModel = second as WeatherViewModel
                    val location = third as SavedLocation
                    val onLongPress = fifth as (SavedLocation) -> Unit
                    val onSelect = fourth as () -> Unit
                    LocationsScreen(backStack, viewModel, location, onLongPress, onSelect)
                }
                3 -> {
                    val state = first as MutableState<String>
                    val viewModel = second as WeatherViewModel
                    val backStack = third as NavBackStack<WeatherRoute>
                    // The MutableState values are read through State here, because this branch
                    // only reads them.
                    val searching = fourth as State<Boolean>
                    val locations = fifth as State<List<SavedLocation>>
                    // The panel grows with its content but stays between 220 and 480 dp tall.
                    Column(
                        Modifier
                            .padding(16.dp)
                            .heightIn(220.dp, 480.dp)

                    ) {
                        Text(stringResource(R.string.search_location), style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onSurface)
                        Spacer(Modifier.height(12.dp))
                        // Every keystroke writes the new text into state, and the field shows it
                        // again on recomposition.
                        OutlinedTextField(
                            value = state.value,
                            onValueChange = ({ state.value = it }),
                            label = searchFieldLabel,
                            placeholder = searchFieldPlaceholder,
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth()
                        )
                        Spacer(Modifier.height(8.dp))
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .heightIn(80.dp, 320.dp)
                        ) {
                            // Which of the three states appears depends on the search. For
                            // example, while searching with no results, a spinner shows. If
                            // searching ends with the query "ab" and no results, "No matches"
                            // appears. If the list already holds results, they stay visible while
                            // a new search runs.
                            if (searching.value && locations.value.isEmpty()) {
                                CircularProgressIndicator(Modifier.align(Alignment.Center))
                            } else if (state.value.isNotBlank() && locations.value.isEmpty() && !searching.value) {
                                // A blank query with no results and no search running falls
                                // through to the list below, which then has nothing to show.
                                Text("No matches", Modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.onSurfaceVariant)
                            } else {
                                LazyColumn(Modifier.fillMaxSize()) {
                                    searchResultItems(locations, viewModel, backStack)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Once compiled, a composable lambda is a (Composer, Int) -> Unit.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
