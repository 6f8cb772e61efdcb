// Stand-in for androidx.compose.material.icons (core and extended): the icon sets; each icon is an extension
// property in the set's package, known by its name.
package androidx.compose.material.icons

object Icons {
    object Filled
    object Rounded
    val Default: Filled get() = Filled

    object AutoMirrored {
        object Filled
        val Default: Filled get() = Filled
    }
}
