// Stand-in for androidx.activity (ComponentActivity, enableEdgeToEdge, viewModels): only the members the app calls.
package androidx.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import androidx.compose.ui.platform.ComposeHost
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

open class ComponentActivity : Activity(), LifecycleOwner, ViewModelStoreOwner {
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry
    override val viewModelStore = ViewModelStore()

    /** The composition that setContent hosts; the host runner and tests read its node tree. */
    var composeHost: ComposeHost? = null

    /** Back presses go to the newest enabled handler first (BackHandler), then to the activity. */
    val onBackPressedCallbacks = ArrayList<OnBackPressedCallback>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        composeHost?.dispose()
        if (!isChangingConfigurations) viewModelStore.clear()
        super.onDestroy()
    }

    /** Callbacks of permission requests waiting for the user's answer, by permission. */
    val permissionResults = HashMap<String, (Boolean) -> Unit>()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissions.forEachIndexed { i, permission ->
            permissionResults.remove(permission)?.invoke(grantResults.getOrNull(i) == android.content.pm.PackageManager.PERMISSION_GRANTED)
        }
    }

    @Deprecated("Deprecated in Android")
    override fun onBackPressed() {
        // The callbacks are searched from the end of this list; androidx keeps them in an
        // OnBackPressedDispatcher.
        val callback = onBackPressedCallbacks.lastOrNull { it.isEnabled }
        if (callback != null) callback.handleOnBackPressed() else @Suppress("DEPRECATION") super.onBackPressed()
    }
}

abstract class OnBackPressedCallback(var isEnabled: Boolean) {
    abstract fun handleOnBackPressed()
}

/** Lays the window out behind the system bars, which are made transparent. */
fun ComponentActivity.enableEdgeToEdge() {
    window.setDecorFitsSystemWindows(false)
    @Suppress("DEPRECATION")
    window.statusBarColor = Color.TRANSPARENT
    @Suppress("DEPRECATION")
    window.navigationBarColor = Color.TRANSPARENT
}

/** The activity's view model of type VM, made by the default factory: an (Application) or a no-argument constructor. */
inline fun <reified VM : ViewModel> ComponentActivity.viewModels(): Lazy<VM> = lazy {
    viewModelStore.getOrCreate(VM::class.java.name) { createViewModel(VM::class.java, application) }
}

fun <VM : ViewModel> createViewModel(type: Class<VM>, application: android.app.Application): VM =
    if (AndroidViewModel::class.java.isAssignableFrom(type)) {
        type.getConstructor(android.app.Application::class.java).newInstance(application)
    } else {
        type.getConstructor().newInstance()
    }
