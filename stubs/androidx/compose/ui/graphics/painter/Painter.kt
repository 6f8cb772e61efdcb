// Stand-in for androidx.compose.ui.graphics.painter: a painter is kept as a value; nothing is drawn.
package androidx.compose.ui.graphics.painter

abstract class Painter
