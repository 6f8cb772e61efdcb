// Stand-in for androidx.activity.compose: setContent hosts a real Composition (see ComposeHost), BackHandler.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeHost
import androidx.compose.ui.platform.LocalContext

fun ComponentActivity.setContent(parent: CompositionContext? = null, content: @Composable () -> Unit) {
    val host = composeHost ?: ComposeHost.create(this, parent).also { composeHost = it }
    host.setContent(content)
}

@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val currentOnBack = rememberUpdatedState(onBack)
    val callback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() = currentOnBack.value()
        }
    }
    SideEffect { callback.isEnabled = enabled }
    val activity = LocalContext.current as ComponentActivity
    DisposableEffect(activity) {
        activity.onBackPressedCallbacks.add(callback)
        onDispose { activity.onBackPressedCallbacks.remove(callback) }
    }
}

/** Launches a permission request for the activity and hands the answer to onResult. */
class ManagedActivityResultLauncher<I>(private val activity: ComponentActivity, private val onResult: (Boolean) -> Unit) {
    fun launch(input: I) {
        val permission = input as String
        activity.permissionResults[permission] = onResult
        activity.requestPermissions(arrayOf(permission), 0)
    }
}

/**
 * The contract is ignored in this stub. The launcher always casts its input to a permission name
 * and passes back whether it was granted, unlike the library, which creates the request and parses
 * the result through the given contract.
 */
@Composable
fun <I, O> rememberLauncherForActivityResult(
    contract: androidx.activity.result.contract.ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ManagedActivityResultLauncher<I> {
    val activity = LocalContext.current as ComponentActivity
    val current = rememberUpdatedState(onResult)
    @Suppress("UNCHECKED_CAST")
    return remember(activity) { ManagedActivityResultLauncher(activity) { granted -> (current.value as (Boolean) -> Unit)(granted) } }
}
