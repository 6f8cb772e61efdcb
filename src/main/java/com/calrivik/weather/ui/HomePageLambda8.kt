/*
 * Runs one of two actions chosen by classId. Ids 0 and 1 add a saved location from GPS when fine
 * or coarse location permission is already held, and otherwise request both permissions through
 * the launcher. Any other id rebuilds a style node's resolved properties. The five captured fields
 * are cast per case, so their order must match that case's casts.
 */
package com.calrivik.weather.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Trace
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.style.EmptyStyleProperties
import androidx.compose.foundation.style.ResolvedStyle
import androidx.compose.foundation.style.Style
import androidx.compose.foundation.style.StyleOuterNode
import androidx.compose.foundation.style.StyleProperties
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.core.content.ContextCompat
import com.calrivik.weather.platform.WeatherViewModel
import kotlin.Unit
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * fifth is read as the view model in cases 0 and 1, and as an IntRef out-parameter in the style
 * case.
 */
class HomePageLambda8(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val classId: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when(classId) {
            1 -> {
                val context = first as Context
                val scope = second as CoroutineScope
                val launcher = third as ManagedActivityResultLauncher<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>
                val requesting = fourth as MutableState<Boolean>
                val vm = fifth as WeatherViewModel

                val permissionCheckFine =
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                val permissionCheckCoarse =
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)

                // Either grant is enough. With only coarse granted, the first check fails but the
                // second passes, and the location is fetched without a request.
                if (permissionCheckFine == PackageManager.PERMISSION_GRANTED
                    || permissionCheckCoarse == PackageManager.PERMISSION_GRANTED
                ) {
                    requesting.value = true
                    scope.launch {
                        vm.addSavedLocationFromGPS(context)
                    }
                } else {
                    // Both permissions are requested together, and the launcher yields a
                    // Map<String, Boolean>, the input shape HomePageLambda7 handles.
                    launcher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                }
            }
            // Repeats case 1 step for step.
            0 -> {
                val context = first as Context
                val scope = second as CoroutineScope
                val launcher = third as ManagedActivityResultLauncher<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>
                val requesting = fourth as MutableState<Boolean>
                val vm = fifth as WeatherViewModel

                val permissionCheckFine =
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                val permissionCheckCoarse =
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                if (permissionCheckFine == PackageManager.PERMISSION_GRANTED
                    || permissionCheckCoarse == PackageManager.PERMISSION_GRANTED
                ) {
                    requesting.value = true
                    scope.launch {
                        vm.addSavedLocationFromGPS(context)
                    }
                } else {
                    launcher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                }
            }
            else -> {
                val source = first as StyleOuterNode
                val density = second as Density
                val resolved = third as StyleProperties
                val prev = fourth as StyleProperties
                val animatingFlags = fifth as IntRef
                val builder: ResolvedStyle = source.builder
                val style: Style = source.style
                // The trace section is closed in finally, so it ends even if applyStyle or
                // doneBuild throws.
                Trace.beginSection("Compose:Styles:build")
                try {
                    builder.node = source
                    builder._density = density.density
                    // The two property buffers swap: the old current properties become previous,
                    // and the old previous buffer is cleared by copying EmptyStyleProperties into
                    // it and reused as the new current one. A new StyleProperties is allocated
                    // only when no previous buffer exists yet, so after the first builds the two
                    // buffers alternate.
                    val retained = builder.properties
                    var previous = builder.previous
                    if (previous != null) {
                        EmptyStyleProperties.copyInto(previous)
                    } else {
                        previous = StyleProperties()
                    }
                    builder.properties = previous
                    builder.previous = retained
                    // previousFromSpecs is cleared before the style is applied.
                    builder.previousFromSpecs = null
                    // applyStyle runs with style in scope, and doneBuild finishes the build before
                    // anything is resolved.
                    with(style) { builder.applyStyle() }
                    builder.doneBuild()
                } finally {
                    Trace.endSection()
                }
                // Resolution happens outside the trace section. resolved becomes the source's
                // current result, and prev becomes its spare buffer.
                builder.resolveInto(0, resolved)
                source._resolved = resolved
                source._bufferOrNull = prev
                // animatingFlags is an IntRef, so the builder's flags reach the caller through it
                // rather than through the return value, which is always Unit.
                animatingFlags.element = builder.animatingFlags
            }
        }
        return Unit
    }
}
