/*
 * Wraps AnimatedVisibility so a section grows in height as it appears and collapses as it leaves;
 * a null modifier is treated as the empty Modifier.
 */
package com.calrivik.weather.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Shows [content] while [visible], expanding in and shrinking out. */
@Composable
fun ExpandVisibility(visible: Boolean, modifier: Modifier?, content: @Composable () -> Unit) {
    AnimatedVisibility(visible, modifier ?: Modifier, enter = expandVertically(), exit = shrinkVertically()) { content() }
}
