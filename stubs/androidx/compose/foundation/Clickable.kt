// Stand-in for androidx.compose.foundation's click modifiers: a click (and long-click) element on the node.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ClickElement

fun Modifier.clickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = this then ClickElement(enabled, onClick)

fun Modifier.combinedClickable(enabled: Boolean = true, onLongClick: (() -> Unit)? = null, onClick: () -> Unit): Modifier =
    this then ClickElement(enabled, onClick, onLongClick)
