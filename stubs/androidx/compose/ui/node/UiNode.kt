// Stand-in for Compose UI's layout nodes: composables emit these plain nodes (kind, text, modifier, children)
// through the real Compose runtime. Nothing is measured or drawn; the host runner prints and drives the tree.
package androidx.compose.ui.node

import androidx.compose.runtime.AbstractApplier
import androidx.compose.ui.Modifier

class UiNode(var kind: String = "Root") {
    var text: String? = null
    var enabled: Boolean = true
    var modifier: Modifier = Modifier
    val children = ArrayList<UiNode>()

    /** Every node of this subtree, depth first. */
    fun all(): Sequence<UiNode> = sequence {
        yield(this@UiNode)
        children.forEach { yieldAll(it.all()) }
    }

    inline fun <reified E : Modifier.Element> element(): E? = modifier.elements().filterIsInstance<E>().firstOrNull()

    /** The text of this node, or else the texts of its subtree joined (a button's label). */
    fun label(): String = text ?: children.joinToString(" ") { it.label() }.trim()

    fun dump(indent: String = "", out: StringBuilder = StringBuilder()): StringBuilder {
        out.append(indent).append(kind)
        text?.let { out.append(" \"").append(it).append('"') }
        if (!enabled) out.append(" (disabled)")
        val actions = modifier.elements().mapNotNull { it.describe() }
        if (actions.isNotEmpty()) out.append(" [").append(actions.joinToString(", ")).append(']')
        out.append('\n')
        children.forEach { it.dump("$indent  ", out) }
        return out
    }

    override fun toString() = dump().toString()
}

class UiApplier(root: UiNode) : AbstractApplier<UiNode>(root) {
    override fun insertTopDown(index: Int, instance: UiNode) {
        current.children.add(index, instance)
    }

    override fun insertBottomUp(index: Int, instance: UiNode) {}

    override fun remove(index: Int, count: Int) {
        repeat(count) { current.children.removeAt(index) }
    }

    override fun move(from: Int, to: Int, count: Int) {
        val dest = if (from > to) to else to - count
        val moved = (0 until count).map { current.children.removeAt(from) }
        current.children.addAll(dest, moved)
    }

    override fun onClear() {
        root.children.clear()
    }
}

/** Emits one node of [kind] into the tree; every stand-in composable goes through here. */
@androidx.compose.runtime.Composable
fun EmitNode(
    kind: String,
    modifier: Modifier = Modifier,
    text: String? = null,
    enabled: Boolean = true,
    content: @androidx.compose.runtime.Composable () -> Unit = {},
) {
    androidx.compose.runtime.ComposeNode<UiNode, UiApplier>(
        factory = { UiNode(kind) },
        update = {
            set(text) { this.text = it }
            set(modifier) { this.modifier = it }
            set(enabled) { this.enabled = it }
        },
        content = content,
    )
}

/** Click and long-click on a node (clickable, combinedClickable, buttons). */
class ClickElement(val enabled: Boolean, val onClick: (() -> Unit)?, val onLongClick: (() -> Unit)? = null) : Modifier.Element {
    override fun describe() = listOfNotNull("click".takeIf { onClick != null }, "long-click".takeIf { onLongClick != null })
        .joinToString(", ").ifEmpty { null }
}

/** Text input on a node (text fields). */
class TextInputElement(val value: String, val onValueChange: (String) -> Unit) : Modifier.Element {
    override fun describe() = "text input"
}

/** A drag on a node, in pixels. */
class DragElement(val onDrag: (Float) -> Unit, val onDragStopped: () -> Unit = {}) : Modifier.Element {
    override fun describe() = "drag"
}
