package com.calrivik.library.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A screen with a top app bar showing [title]. */
@Composable
fun AppScaffold(
    title: String,
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    // For scrollBehavior to react, its nestedScrollConnection must be attached through modifier.
    // The content receives the bar's padding and must apply it.
    Scaffold(
        modifier = modifier,
        topBar = { TopAppBar(title = { Text(title, style = MaterialTheme.typography.titleLarge) }, scrollBehavior = scrollBehavior) },
        content = content,
    )
}

/** The app bar hides while the content scrolls up and comes back as soon as it scrolls down. */
@Composable
fun appBarScrollBehavior(): TopAppBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
