// Stand-in for androidx.compose.ui.text.style.TextAlign, kept as a value; nothing is laid out.
package androidx.compose.ui.text.style

enum class TextAlign { Center, End }
