// Stand-in for androidx.compose.material.icons (core and extended): each icon is an ImageVector named after it.
package androidx.compose.material.icons

object Icons {
    object Filled

    val Default = Filled

    object AutoMirrored {
        object Filled

        val Default = Filled
    }
}
