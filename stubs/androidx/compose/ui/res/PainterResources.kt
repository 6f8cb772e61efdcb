// Stand-in for Compose UI's painterResource and stringArrayResource: resources read through the composition's context.
package androidx.compose.ui.res

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext

/** A drawable resource, checked to exist and known by its entry name; nothing is drawn. */
class ResourcePainter(val id: Int, val name: String) : Painter()

@Composable
fun painterResource(id: Int): Painter {
    val resources = LocalContext.current.resources
    return remember(id) { ResourcePainter(id, resources.getResourceEntryName(id)) }
}

@Composable
fun stringArrayResource(id: Int): Array<String> = LocalContext.current.resources.getStringArray(id)
