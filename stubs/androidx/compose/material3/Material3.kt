// Stand-in for androidx.compose.material3: the theme's values and the components the app calls, emitted as
// plain nodes (see UiNode). Nothing is drawn; colours, shapes and text styles are carried as values.
package androidx.compose.material3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ClickElement
import androidx.compose.ui.node.EmitNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

data class ColorScheme(
    val primary: Color,
    val onPrimary: Color,
    val surface: Color,
    val onSurface: Color,
    val onSurfaceVariant: Color,
    val surfaceContainer: Color,
    val surfaceContainerHigh: Color,
    val error: Color,
    val errorContainer: Color,
    val onErrorContainer: Color,
) {
    // The other roles the app reads, derived from the base colours.
    val secondary: Color get() = primary
    val primaryContainer: Color get() = primary.copy(alpha = 0.24f)
    val onPrimaryContainer: Color get() = onSurface
    val inversePrimary: Color get() = primary.copy(alpha = 0.5f)
    val surfaceContainerHighest: Color get() = surfaceContainerHigh
}

fun lightColorScheme() = ColorScheme(
    Color(0xFF3F6836L), Color(0xFFFFFFFFL), Color(0xFFF8FAF0L), Color(0xFF191D17L), Color(0xFF43483FL),
    Color(0xFFECEFE4L), Color(0xFFE6E9DFL), Color(0xFFBA1A1AL), Color(0xFFFFDAD6L), Color(0xFF410002L),
)

fun darkColorScheme() = ColorScheme(
    Color(0xFFA4D396L), Color(0xFF10380BL), Color(0xFF11140FL), Color(0xFFE1E4DAL), Color(0xFFC3C8BCL),
    Color(0xFF1D211BL), Color(0xFF272B25L), Color(0xFFFFB4ABL), Color(0xFF93000AL), Color(0xFFFFDAD6L),
)

/** Material You: the scheme from the wallpaper's colours, which this host takes from the system accent. */
fun dynamicLightColorScheme(context: android.content.Context): ColorScheme =
    lightColorScheme().copy(primary = Color(context.getColor(android.R.color.system_accent1_600)))

/**
 * Only primary is taken from the system accent here, while the real dynamic schemes set every role
 * from the wallpaper's palette.
 */
fun dynamicDarkColorScheme(context: android.content.Context): ColorScheme =
    darkColorScheme().copy(primary = Color(context.getColor(android.R.color.system_accent1_200)))

data class Typography(
    val titleLarge: TextStyle = TextStyle(22.sp),
    val titleMedium: TextStyle = TextStyle(16.sp),
    val bodyLarge: TextStyle = TextStyle(16.sp),
    val bodyMedium: TextStyle = TextStyle(14.sp),
    val bodySmall: TextStyle = TextStyle(12.sp),
    val labelMedium: TextStyle = TextStyle(12.sp),
    val titleSmall: TextStyle = TextStyle(14.sp),
    val labelLarge: TextStyle = TextStyle(14.sp),
    val labelSmall: TextStyle = TextStyle(11.sp),
    val titleLargeEmphasized: TextStyle = TextStyle(22.sp),
    val headlineSmallEmphasized: TextStyle = TextStyle(24.sp),
    val displaySmallEmphasized: TextStyle = TextStyle(36.sp),
    val displayMediumEmphasized: TextStyle = TextStyle(45.sp),
    val bodyMediumEmphasized: TextStyle = TextStyle(14.sp),
)

/**
 * Every shape defaults to a rectangle here, while the real Shapes default to rounded corners that
 * grow from small to extra large.
 */
data class Shapes(
    val small: Shape = RectangleShape,
    val medium: Shape = RectangleShape,
    val large: Shape = RectangleShape,
    val extraLarge: Shape = RectangleShape,
    val largeIncreased: Shape = RectangleShape,
)

private val LocalColorScheme = staticCompositionLocalOf { lightColorScheme() }
private val LocalTypography = staticCompositionLocalOf { Typography() }
private val LocalShapes = staticCompositionLocalOf { Shapes() }

object MaterialTheme {
    val colorScheme: ColorScheme @Composable @ReadOnlyComposable get() = LocalColorScheme.current
    val typography: Typography @Composable @ReadOnlyComposable get() = LocalTypography.current
    val shapes: Shapes @Composable @ReadOnlyComposable get() = LocalShapes.current
}

@Composable
fun MaterialTheme(
    colorScheme: ColorScheme = MaterialTheme.colorScheme,
    typography: Typography = MaterialTheme.typography,
    shapes: Shapes = MaterialTheme.shapes,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalColorScheme provides colorScheme,
        LocalTypography provides typography,
        LocalShapes provides shapes,
        content = content,
    )
}

@Composable
fun Button(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) {
    ButtonNode("Button", onClick, modifier, enabled, content)
}

@Composable
fun OutlinedButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) {
    ButtonNode("OutlinedButton", onClick, modifier, enabled, content)
}

@Composable
fun TextButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) {
    ButtonNode("TextButton", onClick, modifier, enabled, content)
}

@Composable
fun IconButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable () -> Unit) {
    EmitNode("IconButton", ClickElement(enabled, onClick) then modifier, enabled = enabled, content = content)
}

private object ButtonRowScope : RowScope

@Composable
internal fun ButtonNode(kind: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, content: @Composable RowScope.() -> Unit) {
    EmitNode(kind, ClickElement(enabled, onClick) then modifier, enabled = enabled) { ButtonRowScope.content() }
}

@Composable
fun CircularProgressIndicator(modifier: Modifier = Modifier, strokeWidth: Dp = Dp(4f)) {
    EmitNode("CircularProgressIndicator", modifier)
}

@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colorScheme.surface,
    tonalElevation: Dp = Dp(0f),
    shadowElevation: Dp = Dp(0f),
    content: @Composable () -> Unit,
) {
    EmitNode("Surface", modifier, content = content)
}

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    containerColor: Color = MaterialTheme.colorScheme.surface,
    content: @Composable (PaddingValues) -> Unit,
) {
    EmitNode("Scaffold", modifier) {
        topBar()
        // The content always gets zero padding here, while the real Scaffold passes the space that
        // the top bar, snackbar and window insets take, so the content can avoid them.
        content(PaddingValues(Dp(0f)))
        snackbarHost()
    }
}

@Stable
class TopAppBarScrollBehavior

object TopAppBarDefaults {
    /**
     * The behaviour returned here does nothing, while the real one collapses and reveals the top
     * bar as the content scrolls.
     */
    @Composable
    fun enterAlwaysScrollBehavior(): TopAppBarScrollBehavior = remember { TopAppBarScrollBehavior() }
}

@Composable
fun TopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    EmitNode("TopAppBar", modifier) {
        navigationIcon()
        title()
        Box { TopBarActions.actions() }
    }
}

private object TopBarActions : RowScope

enum class DrawerValue { Closed, Open }

@Stable
class DrawerState(initialValue: DrawerValue) {
    var currentValue by mutableStateOf(initialValue)
        private set
    val isOpen: Boolean get() = currentValue == DrawerValue.Open
    val isClosed: Boolean get() = currentValue == DrawerValue.Closed

    /**
     * These set the value at once, while the real open and close animate the drawer and suspend
     * until the animation ends.
     */
    suspend fun open() { currentValue = DrawerValue.Open }
    suspend fun close() { currentValue = DrawerValue.Closed }
}

@Composable
fun rememberDrawerState(initialValue: DrawerValue): DrawerState = remember { DrawerState(initialValue) }

@Composable
fun ModalNavigationDrawer(
    drawerContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    drawerState: DrawerState,
    gesturesEnabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    EmitNode("ModalNavigationDrawer", modifier) {
        // The drawer content is composed only while the drawer is open here, while the real drawer
        // always composes it and keeps it off screen when closed.
        if (drawerState.isOpen) drawerContent()
        content()
    }
}

@Composable
fun ModalDrawerSheet(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    EmitNode("ModalDrawerSheet", modifier) { DrawerColumn.content() }
}

private object DrawerColumn : ColumnScope

enum class SnackbarDuration { Short, Long, Indefinite }

/** Shows one snackbar message at a time; showSnackbar suspends until it is dismissed or times out. */
@Stable
class SnackbarHostState {
    var currentMessage by mutableStateOf<String?>(null)
        private set
    private val mutex = kotlinx.coroutines.sync.Mutex()

    suspend fun showSnackbar(message: String, duration: SnackbarDuration = SnackbarDuration.Short) {
        mutex.lock()
        try {
            currentMessage = message
            // Indefinite takes the 4-second branch here, while the real host keeps an indefinite
            // snackbar until it is dismissed; the real showSnackbar also returns a SnackbarResult,
            // which this one does not.
            kotlinx.coroutines.delay(if (duration == SnackbarDuration.Long) 10_000L else 4_000L)
        } finally {
            currentMessage = null
            mutex.unlock()
        }
    }
}

@Composable
fun SnackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier) {
    hostState.currentMessage?.let { EmitNode("Snackbar", modifier, it) }
}
