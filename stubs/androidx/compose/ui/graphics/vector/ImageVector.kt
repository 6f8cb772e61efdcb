// Stand-in for androidx.compose.ui.graphics.vector: an icon's vector is known by its name only.
package androidx.compose.ui.graphics.vector

data class ImageVector(val name: String)
