// Stand-in for more of androidx.compose.material3 (see Material3.kt): the opt-in markers and the expressive shapes.
package androidx.compose.material3

@RequiresOptIn
annotation class ExperimentalMaterial3Api

@RequiresOptIn
annotation class ExperimentalMaterial3ExpressiveApi

/** The expressive shapes, as polygons (turned into shapes by the app's toShape). */
object MaterialShapes {
    val Cookie4Sided = androidx.graphics.shapes.RoundedPolygon(4, rounding = 0.4f)
    val Cookie12Sided = androidx.graphics.shapes.RoundedPolygon(12, rounding = 0.2f)
}
