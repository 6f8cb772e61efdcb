// Stand-in for androidx.compose.material3's TextField: a node with a text-input element; the placeholder is shown
// while the value is empty.
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.EmitNode
import androidx.compose.ui.node.TextInputElement

@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: @Composable (() -> Unit)? = null,
) {
    EmitNode("TextField", TextInputElement(value, onValueChange) then modifier, value.ifEmpty { null }) {
        if (value.isEmpty()) placeholder?.invoke()
    }
}
