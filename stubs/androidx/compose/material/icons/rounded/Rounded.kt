// Stand-in for the rounded material icons the app shows; each is an ImageVector known by its name.
package androidx.compose.material.icons.rounded

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Rounded.Cloud: ImageVector get() = ImageVector("Rounded.Cloud")
val Icons.Rounded.WaterDrop: ImageVector get() = ImageVector("Rounded.WaterDrop")
