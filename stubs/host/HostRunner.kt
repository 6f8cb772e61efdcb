// Stand-in for the device: starts the weather server stand-in and the app under Robolectric, prints the current
// screen's node tree as indented text and takes commands on standard input (see README); with arguments
// `intent CLASS JSON` it runs one assistant intent instead, and with `widget` the session starts at the launcher's
// home screen showing the app's widget. Not a test: `main` runs one session.
package host

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Looper
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.compose.material3.SliderElement
import androidx.compose.ui.node.ClickElement
import androidx.compose.ui.node.DragElement
import androidx.compose.ui.node.TextInputElement
import androidx.compose.ui.node.UiNode
import androidx.glance.GlanceId
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputElement
import android.content.Intent
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.PrintStream
import java.time.Duration
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import server.WeatherServer

/** The app as a person sees it: one started activity, its node tree, and what can be done to it. */
class Screen(private val out: PrintStream = System.out) {
    lateinit var controller: ActivityController<out Activity>
    val activity get() = controller.get() as ComponentActivity

    /** The placed widget while the home screen showing it is the screen; null while an activity is. */
    private var widget: GlanceId? = null
    val root: UiNode get() = widget?.let { GlanceAppWidget.sessions[it]?.first?.root ?: UiNode() } ?: activity.composeHost!!.root

    /** Starts the app as the launcher does: the activity that the manifest declares for MAIN / LAUNCHER. */
    fun start(): Screen {
        AndroidProcess.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return this
    }

    /** Starts the activity that [intent] names; it becomes the screen. */
    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        controller = Robolectric.buildActivity(type, intent).setup()
        widget = null
        settle()
    }

    /** The widget provider that the manifest declares: the receiver of the widget update broadcast. */
    private fun widgetProvider(): ComponentName {
        val app = RuntimeEnvironment.getApplication()
        val receiver = app.packageManager.queryBroadcastReceivers(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName), 0).first().activityInfo
        return ComponentName(receiver.packageName, receiver.name)
    }

    /** Shows the app's widget on the home screen as a launcher does: binds an id to its provider (once) and sends the update broadcast. */
    fun showWidget(): Screen {
        val app = RuntimeEnvironment.getApplication()
        val provider = widgetProvider()
        val manager = AppWidgetManager.getInstance(app)
        // A launcher allocates widget ids through AppWidgetHost; here id 1 is bound directly when
        // the provider has none, so later calls reuse it.
        val id = manager.getAppWidgetIds(provider).firstOrNull() ?: 1.also { shadowOf(manager).bindAppWidgetId(it, provider) }
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        widget = AppWidgetId(id)
        // The widget reads the database (its first open is slow) before it composes its content.
        val end = System.currentTimeMillis() + 5000
        do settle(50) while (root.children.isEmpty() && System.currentTimeMillis() < end)
        return this
    }

    /** Prints the widget preview that the app set for the widget picker. */
    fun printPreview() {
        out.print((GlanceAppWidgetManager.previews[widgetProvider()] ?: error("no preview: the app sets it when it starts")).root.dump())
    }

    /** Runs the main looper until it is idle, giving background work [realMs] of real time to post its results. */
    fun settle(realMs: Long = 300) {
        // Unlike on a device, the main looper runs only inside this loop. The real-time sleeps let
        // background threads post results, and the final idle runs what they posted last.
        val end = System.currentTimeMillis() + realMs
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The path from the root to the first node whose text or label is [text]. */
    fun find(text: String): List<UiNode>? = findAll(text).firstOrNull()

    /** The paths from the root to every node whose text or label is [text], deepest first within a subtree. */
    private fun findAll(text: String): Sequence<List<UiNode>> {
        fun search(node: UiNode, path: List<UiNode>): Sequence<List<UiNode>> = sequence {
            val here = path + node
            node.children.forEach { child -> yieldAll(search(child, here)) }
            if (node.text == text || (node.text == null && node.label() == text)) yield(here)
        }
        return search(root, emptyList())
    }

    /** The action of type [E] on the first node named [text] that takes one (on itself or an enclosing node). */
    private inline fun <reified E : Any> action(text: String): E {
        if (find(text) == null) error("no node \"$text\"")
        return findAll(text).firstNotNullOfOrNull { path ->
            path.asReversed().firstNotNullOfOrNull { node -> node.modifier.elements().filterIsInstance<E>().firstOrNull() }
        } ?: error("\"$text\" takes no such action")
    }

    fun tap(text: String) {
        val click = action<ClickElement>(text)
        check(click.enabled) { "\"$text\" is disabled" }
        (click.onClick ?: error("\"$text\" takes no tap"))()
        // A widget's tap starts an activity through the launcher; the started activity becomes the screen.
        if (widget != null) shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return open(it) }
        settle()
    }

    fun longPress(text: String) {
        (action<ClickElement>(text).onLongClick ?: error("\"$text\" takes no long-press"))()
        settle()
    }

    fun type(text: String, value: String) {
        action<TextInputElement>(text).onValueChange(value)
        settle()
    }

    /** Drags the handle of the node [text]: its own, or else the nearest one in the subtree of an ancestor (a row's). */
    fun drag(text: String, dy: Float) {
        val path = find(text) ?: error("no node \"$text\"")
        val drag = path.asReversed().firstNotNullOfOrNull { node -> node.all().firstNotNullOfOrNull { it.element<DragElement>() } }
            ?: error("\"$text\" takes no drag")
        drag.onDrag(dy)
        // The drag and the drop are seen in separate frames, as on a device.
        settle()
        drag.onDragStopped()
        settle()
    }

    /** Moves the slider on screen to [value] (the nearest of its positions), as a drag of its thumb would, and lets go. */
    fun slide(value: Float) {
        (root.all().firstNotNullOfOrNull { it.element<SliderElement>() } ?: error("no slider on screen")).slideTo(value)
        settle()
    }

    fun back() {
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        settle()
    }

    fun waitFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        settle()
    }

    private var answered: Any? = null

    private fun pendingPermission() = shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered }

    /** Answers the permission dialog that the app opened, as the person would. */
    fun answerPermission(granted: Boolean) {
        val permission = pendingPermission() ?: error("no permission dialog is open")
        answered = permission
        // No system dialog is shown: a grant goes straight to the application's shadow, and the
        // result goes to the activity's callback. A denial revokes nothing granted earlier.
        if (granted) shadowOf(activity.application).grantPermissions(*permission.requestedPermissions)
        val result = if (granted) android.content.pm.PackageManager.PERMISSION_GRANTED else android.content.pm.PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(permission.requestCode, permission.requestedPermissions, IntArray(permission.requestedPermissions.size) { result })
        settle()
    }

    /** Gives the device a GPS fix at [lat], [lon]. */
    fun location(lat: Double, lon: Double) {
        val manager = activity.getSystemService(android.location.LocationManager::class.java)!!
        val fix = android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            time = System.currentTimeMillis()
        }
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        // This is one fix stamped with wall-clock time; unlike a running GPS provider, no further
        // updates follow.
        shadowOf(manager).simulateLocation(fix)
        settle()
    }

    /** The pointer-input handlers of the map node (the first node that takes pointer input), innermost first, as
        Compose's main pass reaches them. */
    private fun mapHandlers() = root.all().map { it.modifier.elements().filterIsInstance<PointerInputElement>() }
        .firstOrNull { it.isNotEmpty() }?.asReversed() ?: error("no map on screen")

    private val pressed = LinkedHashMap<PointerId, Offset>()
    private var nextPointer = 0L

    /** Sends one pointer event: [moves] puts pointers at new positions (pixels), null lifting them; the rest stay. */
    private fun point(moves: Map<PointerId, Offset?>) {
        val time = SystemClock.uptimeMillis()
        val changes = (pressed.keys + moves.keys).distinct().map { id ->
            val before = pressed[id]
            val after = if (id in moves) moves[id] else before
            PointerInputChange(id, time, after ?: before!!, after != null, before ?: after!!, before != null)
        }
        moves.forEach { (id, at) -> if (at == null) pressed.remove(id) else pressed[id] = at }
        // Events go straight to the map's handlers, skipping Compose's hit testing and any other
        // node under the pointer.
        mapHandlers().forEach { it.dispatch(PointerEvent(changes)) }
    }

    /** Lets [ms] of the device's clock pass: frames are drawn, animations run. */
    private fun frames(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Fingers pressed one after the other at [from] (offsets from the window's centre), moved together to [to] in ten
        16 ms frames and lifted; then the map settles. */
    private fun touch(from: List<Offset>, to: List<Offset>) {
        val ids = from.map { PointerId(nextPointer++) }
        ids.forEachIndexed { i, id -> point(mapOf(id to fromCentre(from[i].x, from[i].y))) }
        for (step in 1..10) {
            frames(16)
            point(ids.indices.associate { i ->
                ids[i] to fromCentre(from[i].x + (to[i].x - from[i].x) * step / 10f, from[i].y + (to[i].y - from[i].y) * step / 10f)
            })
        }
        ids.forEach { point(mapOf(it to null)) }
        frames(500)
        settle()
    }

    private fun fromCentre(dx: Float, dy: Float) = activity.resources.displayMetrics.let { Offset(it.widthPixels / 2f + dx, it.heightPixels / 2f + dy) }

    /** Drags one finger over the map by [dx], [dy] pixels. */
    fun pan(dx: Float, dy: Float) = touch(listOf(Offset(0f, 0f)), listOf(Offset(dx, dy)))

    /** Two fingers 200 px apart across the centre move apart (or together) to [factor] times that. */
    fun pinch(factor: Float) = touch(listOf(Offset(-100f, 0f), Offset(100f, 0f)), listOf(Offset(-100f * factor, 0f), Offset(100f * factor, 0f)))

    /** Two fingers 200 px apart across the centre move [dy] pixels vertically together. */
    fun tilt(dy: Float) = touch(listOf(Offset(-100f, 0f), Offset(100f, 0f)), listOf(Offset(-100f, dy), Offset(100f, dy)))

    /** Two quick taps at the centre, 100 ms apart. */
    fun doubleTap() {
        repeat(2) {
            val id = PointerId(nextPointer++)
            point(mapOf(id to fromCentre(0f, 0f)))
            frames(16)
            point(mapOf(id to null))
            frames(100)
        }
        frames(500)
        settle()
    }

    /** Turns the device's location providers off, so that no fix can be had. */
    fun locationOff() {
        val manager = activity.getSystemService(android.location.LocationManager::class.java)!!
        listOf(android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER).forEach { shadowOf(manager).setProviderEnabled(it, false) }
        settle()
    }

    fun print() {
        out.print(root.dump())
        if (widget == null) pendingPermission()?.let { out.println("[permission dialog: ${it.requestedPermissions.joinToString()} - allow or deny]") }
    }
}

/** Splits a command line into words; "double quotes" keep spaces. */
fun words(line: String): List<String> = Regex("\"([^\"]*)\"|(\\S+)").findAll(line).map { it.groups[1]?.value ?: it.value }.toList()

@RunWith(RobolectricTestRunner::class)
class HostSession {
    @Test
    fun run() {
        val server = WeatherServer.start()
        try {
            // The sandbox loads its own copy of HostRunner, so the arguments come through a system property.
            val args = System.getProperty("host.args").orEmpty().split('\u0001').filter { it.isNotEmpty() }
            if (args.firstOrNull() == "intent") println(runIntent(args[1], args[2])) else interact(args.firstOrNull() == "widget")
        } finally {
            server.stop()
        }
    }

    private fun interact(atWidget: Boolean) {
        val out = System.out
        val screen = if (atWidget) Screen(out).also { AndroidProcess.start() }.showWidget() else Screen(out).start()
        screen.print()
        val input = BufferedReader(InputStreamReader(System.`in`))
        while (true) {
            val line = input.readLine() ?: break
            val w = words(line)
            if (w.isEmpty()) continue
            out.println("> $line")
            try {
                when (w[0]) {
                    "tap" -> screen.tap(w[1])
                    "longpress" -> screen.longPress(w[1])
                    "type" -> screen.type(w[1], w.drop(2).joinToString(" "))
                    "drag" -> screen.drag(w[1], w[2].toFloat())
                    "slide" -> screen.slide(w[1].toFloat())
                    "back" -> screen.back()
                    "allow", "deny" -> screen.answerPermission(w[0] == "allow")
                    "location" -> if (w[1] == "off") screen.locationOff() else screen.location(w[1].toDouble(), w[2].toDouble())
                    "pan" -> screen.pan(w[1].toFloat(), w[2].toFloat())
                    "pinch" -> screen.pinch(w[1].toFloat())
                    "doubletap" -> screen.doubleTap()
                    "tilt" -> screen.tilt(w[1].toFloat())
                    "wait" -> screen.waitFor(w.getOrNull(1)?.toLong() ?: 1000)
                    "tree" -> {}
                    "widget" -> screen.showWidget()
                    "preview" -> { screen.printPreview(); continue }
                    "quit" -> return
                    else -> { out.println("unknown command: ${w[0]}"); continue }
                }
                screen.print()
            } catch (e: Exception) {
                out.println("error: ${e.message}")
            }
        }
    }
}

object HostRunner {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("host.args", args.joinToString("\u0001"))
        val result = JUnitCore.runClasses(HostSession::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}
