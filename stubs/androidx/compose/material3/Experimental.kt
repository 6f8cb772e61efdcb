// Stand-in for androidx.compose.material3's opt-in markers.
package androidx.compose.material3

@RequiresOptIn
annotation class ExperimentalMaterial3Api

@RequiresOptIn
annotation class ExperimentalMaterial3ExpressiveApi
