// Stand-in for material3's bottom sheet state (the sheet itself is in Styled.kt): which values the sheet settles at.
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember

enum class SheetValue { Hidden, Expanded, PartiallyExpanded }

@Stable
class SheetState(val skipPartiallyExpanded: Boolean)

@Composable
fun rememberModalBottomSheetState(skipPartiallyExpanded: Boolean = false): SheetState = remember { SheetState(skipPartiallyExpanded) }
