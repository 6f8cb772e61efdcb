// Stand-in for androidx.lifecycle (lifecycle-common, -runtime, -viewmodel): only the members the app calls.
package androidx.lifecycle

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

abstract class Lifecycle {
    enum class State { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;
        fun isAtLeast(state: State) = compareTo(state) >= 0
    }

    enum class Event { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY }

    abstract val currentStateFlow: StateFlow<State>
    val currentState: State get() = currentStateFlow.value
}

interface LifecycleOwner {
    val lifecycle: Lifecycle
}

/** The lifecycle that an owner moves through its events. */
class LifecycleRegistry(@Suppress("UNUSED_PARAMETER") owner: LifecycleOwner) : Lifecycle() {
    override val currentStateFlow = MutableStateFlow(State.INITIALIZED)

    fun handleLifecycleEvent(event: Event) {
        // No thread check is made here; LifecycleRegistry throws when handleLifecycleEvent is
        // called off the main thread.
        currentStateFlow.value = when (event) {
            Event.ON_CREATE, Event.ON_STOP -> State.CREATED
            Event.ON_START, Event.ON_PAUSE -> State.STARTED
            Event.ON_RESUME -> State.RESUMED
            Event.ON_DESTROY -> State.DESTROYED
        }
    }
}

/** A scope tied to a lifecycle: it is cancelled when the lifecycle is destroyed. */
class LifecycleCoroutineScope internal constructor(val lifecycle: Lifecycle) : CoroutineScope {
    override val coroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    init {
        launch {
            lifecycle.currentStateFlow.first { it == Lifecycle.State.DESTROYED }
            cancel()
        }
    }
}

private val scopes = java.util.WeakHashMap<Lifecycle, LifecycleCoroutineScope>()

val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() = synchronized(scopes) { scopes.getOrPut(lifecycle) { LifecycleCoroutineScope(lifecycle) } }

/** Runs [block] each time the lifecycle reaches [state], cancelling it when it falls below. */
suspend fun LifecycleOwner.repeatOnLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
    // Collecting a StateFlow never completes, so this call only ends when its caller is cancelled;
    // the library's repeatOnLifecycle returns once the lifecycle is destroyed and rejects
    // INITIALIZED as the state.
    coroutineScope {
        lifecycle.currentStateFlow.map { it.isAtLeast(state) }.distinctUntilChanged().collectLatest { atLeast ->
            if (atLeast) coroutineScope { block() }
        }
    }
}

abstract class ViewModel {
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    protected open fun onCleared() {}

    internal fun clear() {
        scope.cancel()
        onCleared()
    }
}

open class AndroidViewModel(private val application: Application) : ViewModel() {
    @Suppress("UNCHECKED_CAST")
    fun <T : Application> getApplication(): T = application as T
}

val ViewModel.viewModelScope: CoroutineScope get() = scope

class ViewModelStore {
    private val map = HashMap<String, ViewModel>()

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> getOrCreate(key: String, create: () -> T): T = map.getOrPut(key, create) as T

    fun clear() {
        map.values.forEach { it.clear() }
        map.clear()
    }
}

interface ViewModelStoreOwner {
    val viewModelStore: ViewModelStore
}
