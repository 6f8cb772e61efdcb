// Stand-in for androidx.compose.ui.layout.onSizeChanged. Nothing is measured here; a node that is laid out at a known
// size (an AndroidView, at the window's) reports it to these elements.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

class SizeChangedElement(val onSizeChanged: (IntSize) -> Unit) : Modifier.Element

fun Modifier.onSizeChanged(onSizeChanged: (IntSize) -> Unit): Modifier = this then SizeChangedElement(onSizeChanged)
