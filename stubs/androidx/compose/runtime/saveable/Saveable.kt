// Stand-in for androidx.compose.runtime.saveable: savers, and rememberSaveable, which keeps its value for as long as
// the composition does. Nothing here recreates an activity, so no saved state is ever restored.
package androidx.compose.runtime.saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

interface SaverScope

/** Turns a value into something that can be saved, and back. */
class Saver<Original, Saveable : Any>(
    val save: SaverScope.(value: Original) -> Saveable?,
    val restore: (value: Saveable) -> Original?,
)

/** A saver that saves a value as a list of values. */
fun <Original, Saveable> listSaver(
    save: SaverScope.(value: Original) -> List<Saveable>,
    restore: (list: List<Saveable>) -> Original?,
): Saver<Original, Any> = @Suppress("UNCHECKED_CAST") Saver({ save(it) }, { restore(it as List<Saveable>) })

/**
 * The saver is ignored; Compose saves the value through it across recreation.
 */
@Composable
fun <T : Any> rememberSaveable(vararg inputs: Any?, saver: Saver<T, out Any>, init: () -> T): T = remember(*inputs) { init() }
