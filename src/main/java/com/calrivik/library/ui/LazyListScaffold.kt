/*
 * Lays out a screen whose only scrolling body is a lazy list, with the scaffold's top bar above it
 * and a column that splits the remaining height between the list and a fixed bottom bar. The
 * scaffold's inner padding goes on the column, so neither the list nor the bottom bar sits under
 * the top bar.
 */
package com.calrivik.library.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** A screen whose body is one lazy list: [topBar] above it, [bottomBar] below it, on [containerColor]. */
@Composable
fun LazyListScaffold(
    topBar: @Composable () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior?,
    bottomBar: @Composable () -> Unit,
    state: LazyListState,
    horizontalPadding: Dp,
    verticalArrangement: Arrangement.Vertical,
    containerColor: Color,
    content: LazyListScope.() -> Unit,
) {
    Scaffold(topBar = topBar, containerColor = containerColor) { padding ->
        Column(Modifier.padding(padding)) {
            // weight(1f) gives the list all the height the bottom bar leaves, so the bar stays in
            // view however long the list grows; the content padding is horizontal only.
            LazyColumn(Modifier.weight(1f), state, PaddingValues(horizontal = horizontalPadding), verticalArrangement, content)
            bottomBar()
        }
    }
}
