package com.calrivik.library.ui

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.Composable

/** Width classes of the window: the layouts switch at 600 and 840 dp. */
enum class WindowWidthClass { Compact, Medium, Expanded }

/** A navigation drawer's state, closed at first. */
@Composable
fun rememberDrawerState(): DrawerState = androidx.compose.material3.rememberDrawerState(DrawerValue.Closed)
