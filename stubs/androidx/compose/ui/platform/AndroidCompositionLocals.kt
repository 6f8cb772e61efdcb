// Stand-in for Compose UI's Android composition locals: the configuration (ComposeHost provides the context's),
// and the holder `AndroidCompositionLocals_androidKt` under which compiled-form code reaches the locals.
package androidx.compose.ui.platform

import android.content.res.Configuration
import androidx.compose.runtime.compositionLocalOf

val LocalConfiguration = compositionLocalOf<Configuration> { error("CompositionLocal LocalConfiguration not present") }

object AndroidCompositionLocals_androidKt {
    val LocalConfiguration get() = androidx.compose.ui.platform.LocalConfiguration
    val LocalContext get() = androidx.compose.ui.platform.LocalContext
}
