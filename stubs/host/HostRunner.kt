// Stand-in for the device: starts the weather server stand-in and the app under Robolectric, prints the current
// screen's node tree as indented text and takes commands on standard input (see README); with arguments
// `intent CLASS JSON` it runs one assistant intent instead. Not a test: `main` runs one session.
package host

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.ClickElement
import androidx.compose.ui.node.DragElement
import androidx.compose.ui.node.TextInputElement
import androidx.compose.ui.node.UiNode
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
    val root: UiNode get() = activity.composeHost!!.root

    /** Starts the app as the launcher does: the activity that the manifest declares for MAIN / LAUNCHER. */
    fun start(): Screen {
        AndroidProcess.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<out Activity>
        controller = Robolectric.buildActivity(type, launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup()
        settle()
        return this
    }

    /** Runs the main looper until it is idle, giving background work [realMs] of real time to post its results. */
    fun settle(realMs: Long = 300) {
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
        shadowOf(manager).simulateLocation(fix)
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
        pendingPermission()?.let { out.println("[permission dialog: ${it.requestedPermissions.joinToString()} - allow or deny]") }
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
            if (args.firstOrNull() == "intent") println(runIntent(args[1], args[2])) else interact()
        } finally {
            server.stop()
        }
    }

    private fun interact() {
        val out = System.out
        val screen = Screen(out).start()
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
                    "back" -> screen.back()
                    "allow", "deny" -> screen.answerPermission(w[0] == "allow")
                    "location" -> if (w[1] == "off") screen.locationOff() else screen.location(w[1].toDouble(), w[2].toDouble())
                    "wait" -> screen.waitFor(w.getOrNull(1)?.toLong() ?: 1000)
                    "tree" -> {}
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
