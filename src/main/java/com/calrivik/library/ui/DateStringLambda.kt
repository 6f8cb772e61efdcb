/*
 * Acts as a single Function1 whose branch is fixed at construction by classId, casting capture and
 * the call argument to whatever that branch expects, so a mismatched pair fails with
 * ClassCastException. The flag field means something different in each branch: 24-hour versus
 * 12-hour layout, the enabled state given to a back handler, or a switch that turns layer clipping
 * off.
 */
package com.calrivik.library.ui

import androidx.activity.compose.`BackHandlerKt$BackHandler$lambda$3$0$$inlined$onStopOrDispose$1`
import androidx.activity.compose.ComposeBackHandler
import androidx.activity.compose.ComposePredictiveBackHandler
import androidx.activity.compose.internal.BackHandlerCompat
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import com.calrivik.library.util.localizedAmPmMarker
import java.util.Locale
import kotlin.uuid.UuidKt
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.Padding

/**
 * Shared one-argument lambda; [classId] selects the body:
 * 0 builds a time format, 1 and 2 enable a back handler for a lifecycle scope,
 * anything else sets the clip of a graphics layer.
 */
class DateStringLambda(val classId: Byte, val capture: Any?, val flag: Boolean) : Function1<Any?, Any?> {

    /**
     * Puts the compat object into capture, which branches 1 and 2 cast to ComposeBackHandler or
     * ComposePredictiveBackHandler.
     */
    constructor(compat: BackHandlerCompat, flag: Boolean, classId: Byte) : this(classId, compat, flag)

    override fun invoke(it: Any?): Any? {
        return when (classId.toInt()) {
            0 -> {
                val locale = capture as Locale
                val time = it as DateTimeFormatBuilder.WithTime
                if (flag) {
                    // 24-hour form: "HH:00"
                    time.hour(Padding.ZERO)
                    UuidKt.char_(time, ':')
                    UuidKt.char_(time, '0')
                    UuidKt.char_(time, '0')
                } else {
                    // 12-hour form: hour followed by the localized AM/PM marker
                    time.amPmHour()
                    UuidKt.char_(time, ' ')
                    time.localizedAmPmMarker(locale)
                }
                // The format branch returns Unit because the builder is appended to in place.
                Unit
            }
            1 -> {
                val compat: BackHandlerCompat = capture as ComposeBackHandler
                val scope = it as LifecycleStartStopEffectScope
                // The enabled state is set before the result is built from scope and handler;
                // branch 2 differs only in handler type and the byte 1.
                compat.setBackEnabled(flag)
                `BackHandlerKt$BackHandler$lambda$3$0$$inlined$onStopOrDispose$1`(scope, compat, 0.toByte())
            }
            2 -> {
                val handler = capture as ComposePredictiveBackHandler
                val scope = it as LifecycleStartStopEffectScope
                handler.setBackEnabled(flag)
                `BackHandlerKt$BackHandler$lambda$3$0$$inlined$onStopOrDispose$1`(scope, handler, 1.toByte())
            }
            else -> {
                val function = capture as Function0<*>
                (it as ReusableGraphicsLayerScope).clip = !flag && function.invoke() as Boolean
                Unit
            }
        }
    }
}
