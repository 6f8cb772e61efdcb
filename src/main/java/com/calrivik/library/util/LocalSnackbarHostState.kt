package com.calrivik.library.util

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.staticCompositionLocalOf

/** The snackbar host of the navigation scaffold; null outside it, where messages are dropped. */
val LocalSnackbarHostState = staticCompositionLocalOf<SnackbarHostState?> { null }
