// Stand-in for the launcher that hosts the app's widgets: the context in which a widget's tap actions run.
package host

import android.content.Context
import org.robolectric.RuntimeEnvironment

object WidgetHostContext {
    val context: Context get() = RuntimeEnvironment.getApplication()
}
