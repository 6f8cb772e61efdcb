// Stands in for the device's assistant, which hands an app's assistant intent its JSON input and takes its JSON
// answer; the host runner's `intent CLASS JSON` command calls runIntent.
package host

import com.calrivik.library.util.AssistantIntent
import kotlinx.coroutines.runBlocking

/** Runs the intent [className] (a bare name means one in com.calrivik.weather.intents) on [inputJson]. */
fun runIntent(className: String, inputJson: String): String {
    val name = if ('.' in className) className else "com.calrivik.weather.intents.$className"
    val intent = Class.forName(name).getDeclaredConstructor().newInstance() as AssistantIntent<*, *>
    return runBlocking { intent.perform(inputJson) }
}
