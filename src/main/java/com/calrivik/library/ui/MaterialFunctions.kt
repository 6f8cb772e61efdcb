package com.calrivik.library.ui

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable

/** A modal bottom sheet's state that settles only at [values]: without PartiallyExpanded the sheet opens fully. */
@Composable
fun rememberBottomSheetState(values: Set<SheetValue>): SheetState =
    rememberModalBottomSheetState(skipPartiallyExpanded = SheetValue.PartiallyExpanded !in values)
