// Stand-in for androidx.compose.ui.text: a text style is kept as a value; nothing is laid out.
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

data class TextStyle(val fontSize: TextUnit? = null, val color: Color = Color.Unspecified)
