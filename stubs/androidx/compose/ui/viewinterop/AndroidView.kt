// Stand-in for androidx.compose.ui.viewinterop.AndroidView: the factory's view is kept by a node, laid out at the
// window's size. There is no window to attach it to, so a TextureView is handed a window-sized SurfaceTexture, as
// the window would once it is laid out, and the texture is destroyed with the node. What a renderer draws on a
// texture is text here (SurfaceContent), and the view's node shows it.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SizeChangedElement
import androidx.compose.ui.node.EmitNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import java.util.WeakHashMap

/** What has been drawn on each surface texture, as text: renderer stand-ins record it. */
object SurfaceContent {
    @JvmField
    val drawn = WeakHashMap<SurfaceTexture, String>()
}

/** The view of an AndroidView node, and the texture it draws on while it is a TextureView on screen. */
class ViewElement(val view: View) : Modifier.Element {
    var texture: SurfaceTexture? = null

    override fun describe() = texture?.let { SurfaceContent.drawn[it] }
}

@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) {
    val context = LocalContext.current
    val element = remember { ViewElement(factory(context)) }
    @Suppress("UNCHECKED_CAST")
    val view = element.view as T
    EmitNode("AndroidView", modifier then element)
    // Runs after every recomposition here; Compose reruns update only when state it read changes.
    SideEffect { update(view) }
    DisposableEffect(element) {
        val width = context.resources.displayMetrics.widthPixels
        val height = context.resources.displayMetrics.heightPixels
        modifier.elements().filterIsInstance<SizeChangedElement>().forEach { it.onSizeChanged(IntSize(width, height)) }
        val texture = (view as? TextureView)?.let { SurfaceTexture(false).apply { setDefaultBufferSize(width, height) } }
        element.texture = texture
        if (texture != null) (view as TextureView).surfaceTextureListener?.onSurfaceTextureAvailable(texture, width, height)
        onDispose {
            element.texture = null
            if (texture != null && (view as TextureView).surfaceTextureListener?.onSurfaceTextureDestroyed(texture) != false) texture.release()
        }
    }
}
