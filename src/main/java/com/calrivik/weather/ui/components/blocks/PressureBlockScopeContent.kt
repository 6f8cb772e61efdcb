package com.calrivik.weather.ui.components.blocks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrivik.weather.R
import kotlin.ranges.RangesKt

/**
 * Renders the pressure gauge: a tinted track, a tinted progress drawable over it, a header, the
 * value and a description.
 */
class PressureBlockScopeContent(
    val value: String,
    val drawableId: Int,
    val description: String,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        changed: Int
    ) {
        // Compare the scope only when the caller sent no bits for it; 0x4 marks it changed, 0x2
        // marks it unchanged.
        var dirty = changed
        if ((changed and 0x6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 0x4 else 0x2
        }
        if (composer.shouldExecute(dirty and 0x13 != 0x12, dirty and 0x1)) {
            // The track is drawn first, so the primary-tinted drawable painted after it sits on
            // top. Swapping the two would hide the progress.
            Image(
                painter = painterResource(R.drawable.pressure_progress_container),
                contentDescription = null,
                modifier = with(scope) { Modifier.matchParentSize() },
                colorFilter = ColorFilter.Companion.tint(MaterialTheme.colorScheme.surfaceContainerHigh),
                composer = composer,
                changed = 56,
                mask0 = 56
            )
            // drawableId must name a drawable resource. Both images fill the parent, so they line
            // up exactly.
            Image(
                painter = painterResource(drawableId),
                contentDescription = null,
                modifier = with(scope) { Modifier.matchParentSize() },
                colorFilter = ColorFilter.Companion.tint(MaterialTheme.colorScheme.primary),
                composer = composer,
                changed = 56,
                mask0 = 56
            )
            Box(modifier = with(scope) { Modifier.align(Alignment.Companion.TopCenter) }) {
                // header icon lambda, created once and cached
                var icon = RangesKt.`_lambda$_593537424`
                // The lambda is kept in a static field, so every recomposition gets the same
                // instance and the header can skip.
                if (icon == null) {
                    icon = composableLambdaInstance(
                        -593537424,
                        false,
                        `ComposableSingletons$SunBlockKt$lambda$805717347$1`.`INSTANCE$10`
                    )
                    RangesKt.`_lambda$_593537424` = icon
                }
                BlockHeader(
                    icon = icon,
                    label = stringResource(R.string.metric_pressure),
                    value = 38.dp,
                    composer = composer,
                    changed = 390,
                    mask0 = 0
                )
            }
            // The value is shifted 10dp down from centre to leave room for the header at the top.
            Text(
                text = value,
                modifier = with(scope) { Modifier.align(Alignment.Companion.Center) }.offset(y = 10.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.displaySmallEmphasized,
                composer = composer,
                changed = 0,
                mask0 = 65528
            )
            // maxLines = 1 with the -24dp lift keeps the description inside the gauge's bottom
            // edge.
            Text(
                text = description,
                modifier = with(scope) { Modifier.align(Alignment.Companion.BottomCenter) }.offset(y = (-24).dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
                softWrap = true,
                maxLines = 1,
                composer = composer,
                changed = 0,
                changed1 = 3456,
                mask0 = 53240
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

}
