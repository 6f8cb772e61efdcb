// Stand-in for androidx.compose.material3.adaptive: the window size class, from the configuration's width.
package androidx.compose.material3.adaptive

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

class WindowSizeClass(val minWidthDp: Int)

class WindowAdaptiveInfo(val windowSizeClass: WindowSizeClass)

@Composable
fun currentWindowAdaptiveInfoV2(): WindowAdaptiveInfo {
    val width = LocalContext.current.resources.configuration.screenWidthDp
    // Size classes start at the breakpoints 0, 600 and 840 dp.
    val minWidth = listOf(840, 600, 0).first { width >= it }
    return WindowAdaptiveInfo(WindowSizeClass(minWidth))
}

@RequiresOptIn
annotation class ExperimentalMaterial3AdaptiveApi
