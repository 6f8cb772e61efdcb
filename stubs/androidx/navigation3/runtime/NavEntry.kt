// Stand-in for androidx.navigation3.runtime: a back-stack entry with its content.
package androidx.navigation3.runtime

import androidx.compose.runtime.Composable

class NavEntry<T : Any>(val key: T, private val content: @Composable (T) -> Unit) {
    @Composable
    fun Content() = content(key)
}
