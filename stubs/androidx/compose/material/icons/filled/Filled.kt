// Stand-in for the filled material icons the app shows; each is an ImageVector known by its name.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each getter builds a fresh ImageVector that holds only a name and no paths, while the real icons
 * are drawn vectors built once and cached.
 */
val Icons.Filled.Air: ImageVector get() = ImageVector("Filled.Air")
val Icons.Filled.ArrowDownward: ImageVector get() = ImageVector("Filled.ArrowDownward")
val Icons.Filled.ArrowUpward: ImageVector get() = ImageVector("Filled.ArrowUpward")
val Icons.Filled.Cancel: ImageVector get() = ImageVector("Filled.Cancel")
val Icons.Filled.DarkMode: ImageVector get() = ImageVector("Filled.DarkMode")
val Icons.Filled.DateRange: ImageVector get() = ImageVector("Filled.DateRange")
val Icons.Filled.Grass: ImageVector get() = ImageVector("Filled.Grass")
val Icons.Filled.Layers: ImageVector get() = ImageVector("Filled.Layers")
val Icons.Filled.Menu: ImageVector get() = ImageVector("Filled.Menu")
val Icons.Filled.MyLocation: ImageVector get() = ImageVector("Filled.MyLocation")
val Icons.Filled.Navigation: ImageVector get() = ImageVector("Filled.Navigation")
val Icons.Filled.Speed: ImageVector get() = ImageVector("Filled.Speed")
val Icons.Filled.Visibility: ImageVector get() = ImageVector("Filled.Visibility")
val Icons.Filled.WbSunny: ImageVector get() = ImageVector("Filled.WbSunny")
