/*
 * Implements one Flow whose collect branches on a byte tag, treating the stored block as a
 * collector lambda, an upstream flow, another SafeFlow, an array of flows to combine, or a scoped
 * lambda, with values ending up at the given collector.
 */
package kotlinx.coroutines.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.combineInternal
import kotlinx.coroutines.flow.internal.flowScope

/**
 * Flow shared by several flow kinds; [classId] selects how [block] is collected.
 */
class SafeFlow(val block: Any, val classId: Byte) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Read before branching, but only the tag-0 path uses it.
        val coroutineContext = currentCoroutineContext()
        // toInt keeps the sign, so a byte of -1 gives -1 and falls to the else branch.
        when (classId.toInt()) {
            0 -> {
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (block as suspend (FlowCollector<Any?>) -> Unit)(safeCollector)
                } finally {
                    // Runs in finally, so it also happens when the block throws.
                    safeCollector.releaseIntercepted()
                }
            }
            // Tags 1 and 2 behave identically: each upstream value is re-emitted unchanged.
            1 -> {
                (block as Flow<Any?>).collect { value -> collector.emit(value) }
            }
            2 -> {
                (block as Flow<Any?>).collect { value -> collector.emit(value) }
            }
            3 -> {
                val safeFlow = block as SafeFlow
                // The nested SafeFlow dispatches on its own tag.
                safeFlow.collect { value -> collector.emit(value) }
            }
            4 -> {
                val flows = block as Array<Flow<Any?>>
                // The factory makes one null slot per flow, so three flows give three-slot arrays.
                collector.combineInternal(flows, { arrayOfNulls<Any?>(flows.size) }) { values -> emit(values) }
            }
            else -> {
                // The block runs inside its own flow scope, started undispatched
                flowScope {
                    (block as suspend CoroutineScope.(FlowCollector<Any?>) -> Unit)(this, collector)
                }
            }
        }
    }
}
