// Stand-in for the filled icons of androidx.compose.material.icons that the app shows.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.Menu get() = ImageVector("Menu")
val Icons.Filled.Cancel get() = ImageVector("Cancel")
val Icons.Filled.MyLocation get() = ImageVector("MyLocation")
