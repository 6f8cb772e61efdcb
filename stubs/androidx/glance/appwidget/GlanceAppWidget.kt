// Stand-in for androidx.glance.appwidget: a widget composes its content into the same plain node tree as the
// app's screens (see UiNode); the launcher that would show it is the host runner. Only the members called.
package androidx.glance.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextClock
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.node.EmitNode
import androidx.compose.ui.platform.ComposeHost
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.element
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

sealed interface SizeMode {
    data object Single : SizeMode
}

/** The session a widget composes in: the widget's id and the host that holds its node tree. */
class GlanceSession(val id: GlanceId, val host: ComposeHost) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<GlanceSession>
}

abstract class GlanceAppWidget {
    open val sizeMode: SizeMode = SizeMode.Single

    abstract suspend fun provideGlance(context: Context, id: GlanceId)

    /** The picker's preview; none unless a widget provides one. */
    open suspend fun providePreview(context: Context, widgetCategory: Int) {}

    /** Composes the widget [id] anew in place of its earlier content, and keeps it composed (and recomposing) until [scope] is cancelled. */
    fun update(context: Context, id: GlanceId, scope: CoroutineScope) {
        sessions.remove(id)?.let { (host, job) -> job.cancel(); host.dispose() }
        val host = ComposeHost.create(context)
        sessions[id] = host to scope.launch(Dispatchers.Main + GlanceSession(id, host)) { provideGlance(context, id) }
    }

    companion object {
        /** The composed content of each placed widget and the session composing it, by id, whichever widget object made it. */
        val sessions = HashMap<GlanceId, Pair<ComposeHost, Job>>()
    }
}

/** Sets the widget's content; like Glance's, it never returns: the session ends when its coroutine is cancelled. */
suspend fun GlanceAppWidget.provideContent(content: @Composable () -> Unit): Nothing {
    val session = coroutineContext[GlanceSession] ?: error("provideContent outside a Glance session")
    withContext(Dispatchers.Main) {
        session.host.setContent { CompositionLocalProvider(LocalContext provides session.host.context, content = content) }
    }
    awaitCancellation()
}

open class GlanceAppWidgetReceiver : AppWidgetProvider() {
    open val glanceAppWidget: GlanceAppWidget get() = error("no widget")

    /** Widgets stay composed while the app's process lives, as Glance's session worker keeps them. */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { glanceAppWidget.update(context, AppWidgetId(it), widgetScope) }
    }

    companion object {
        val widgetScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
}

data class AppWidgetId(val appWidgetId: Int) : GlanceId

class GlanceAppWidgetManager(private val context: Context) {
    /** Renders the preview of the widget that [receiver] provides and records it for the widget picker. */
    suspend fun setWidgetPreviews(receiver: KClass<out GlanceAppWidgetReceiver>) {
        val widget = receiver.java.getDeclaredConstructor().newInstance().glanceAppWidget
        val host = withContext(Dispatchers.Main) { ComposeHost.create(context) }
        previews[ComponentName(context, receiver.java)] = host
        CoroutineScope(coroutineContext + GlanceSession(AppWidgetId(AppWidgetManager.INVALID_APPWIDGET_ID), host)).launch {
            widget.providePreview(context, AppWidgetProviderInfoCategoryHomeScreen)
        }
    }

    companion object {
        private const val AppWidgetProviderInfoCategoryHomeScreen = 1

        /** The previews set for each widget provider. */
        val previews = HashMap<ComponentName, ComposeHost>()
    }
}

/** A view from RemoteViews inside Glance content: the views are applied, and the node is the view, by its class and text (a text clock shows the time). */
@Composable
fun AndroidRemoteViews(remoteViews: RemoteViews, modifier: GlanceModifier = GlanceModifier) {
    val context = LocalContext.current
    val view = remoteViews.apply(context, FrameLayout(context))
    (view as? TextClock)?.refreshTime()
    EmitNode(view.javaClass.simpleName, modifier.ui, text = (view as? TextView)?.text?.toString())
}

fun GlanceModifier.cornerRadius(radius: androidx.compose.ui.unit.Dp) = element("cornerRadius", radius)
