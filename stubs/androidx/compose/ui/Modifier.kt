// Stand-in for androidx.compose.ui.Modifier and Alignment: a modifier is a list of elements; only the
// interactive ones (click, long-click, drag, text input, scroll) do anything here.
package androidx.compose.ui

interface Modifier {
    interface Element : Modifier {
        /** How the host runner shows this element, or null when it is layout only. */
        fun describe(): String? = null
    }

    fun elements(): List<Element> = when (this) {
        is CombinedModifier -> outer.elements() + inner.elements()
        is Element -> listOf(this)
        else -> emptyList()
    }

    infix fun then(other: Modifier): Modifier = when {
        other === Modifier -> this
        this === Modifier -> other
        else -> CombinedModifier(this, other)
    }

    companion object : Modifier
}

class CombinedModifier(val outer: Modifier, val inner: Modifier) : Modifier

/** A layout-only element, kept so the tree can show it. */
data class LayoutElement(val name: String, val value: Any? = null) : Modifier.Element

interface Alignment {
    interface Horizontal
    interface Vertical

    private data class Named(val name: String) : Alignment, Horizontal, Vertical

    companion object {
        val TopStart: Alignment = Named("TopStart")
        val TopCenter: Alignment = Named("TopCenter")
        val Center: Alignment = Named("Center")
        val CenterStart: Alignment = Named("CenterStart")
        val CenterEnd: Alignment = Named("CenterEnd")
        val BottomCenter: Alignment = Named("BottomCenter")
        val BottomStart: Alignment = Named("BottomStart")
        val BottomEnd: Alignment = Named("BottomEnd")
        val CenterHorizontally: Horizontal = Named("CenterHorizontally")
        val Start: Horizontal = Named("Start")
        val End: Horizontal = Named("End")
        val CenterVertically: Vertical = Named("CenterVertically")
        val Top: Vertical = Named("Top")
        val Bottom: Vertical = Named("Bottom")
    }
}
