// Stand-in for androidx.compose.ui.text.font.FontWeight: a weight from 1 to 1000, kept as a value.
package androidx.compose.ui.text.font

data class FontWeight(val weight: Int) {
    companion object {
        val Medium = FontWeight(500)
        val Bold = FontWeight(700)
    }
}
