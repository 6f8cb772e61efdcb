// Stand-in for androidx.compose.ui.graphics.vector: an icon is known by its name; nothing is drawn.
package androidx.compose.ui.graphics.vector

data class ImageVector(val name: String)
