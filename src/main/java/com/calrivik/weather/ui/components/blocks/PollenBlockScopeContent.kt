package com.calrivik.weather.ui.components.blocks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrivik.weather.R
import kotlin.uuid.UuidKt

/**
 * Renders the pollen block's contents inside a BoxScope: a header, the score out of 4 and a
 * one-line description.
 */
class PollenBlockScopeContent(
    score: Int,
    val description: String,
) : Function3<BoxScope, Composer, Int, Unit> {
    /**
     * toByte keeps only the low 8 bits, so a score outside -128..127 wraps (200 becomes -56).
     */
    val score: Byte = score.toByte()

    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // Compare the scope only when the caller sent no bits for it; 0x4 marks it changed, 0x2
        // marks it unchanged.
        if ((changed and 0x6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 0x4 else 0x2
        }
        // Skip the whole body when the scope is unchanged and the composer allows skipping.
        if (composer.shouldExecute(dirty and 0x13 != 0x12, dirty and 0x1)) {
            Box(modifier = with(scope) { Modifier.align(Alignment.Companion.TopStart) }) {
                // header icon lambda, created once and cached
                var icon = UuidKt.`lambda$1131481160`
                // The lambda is kept in a static field, so every recomposition gets the same
                // instance and the header can skip.
                if (icon == null) {
                    icon = composableLambdaInstance(
                        1131481160,
                        false,
                        `ComposableSingletons$SunBlockKt$lambda$805717347$1`.`INSTANCE$8`
                    )
                    UuidKt.`lambda$1131481160` = icon
                }
                BlockHeader(
                    icon = icon,
                    label = stringResource(R.string.block_pollen),
                    composer = composer,
                    changed = 6,
                    mask0 = 4
                )
            }
            // The score is appended to a fixed "/4", so the text reads as a score out of four.
            Text(
                text = "$score/4",
                modifier = with(scope) { Modifier.align(Alignment.Companion.Center) }.offset(y = 4.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.displayMediumEmphasized,
                composer = composer,
                changed = 0,
                mask0 = 65528
            )
            // maxLines = 1 keeps a long description from pushing into the score above it.
            Text(
                text = description,
                modifier = with(scope) { Modifier.align(Alignment.Companion.BottomCenter) }.offset(y = (-20).dp),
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
