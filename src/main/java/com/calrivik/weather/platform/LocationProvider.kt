package com.calrivik.weather.platform

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Returns the most recent last-known fix across the enabled providers, or else waits for the first fresh
 * update from any of them. Returns `null` if location permission isn't granted or no provider is enabled.
 */
object LocationProvider {

    @Suppress("MissingPermission") // guarded by the explicit permission checks below
    suspend fun currentLocation(context: Context): Location? {
        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Either permission is enough; only when both are denied does this give up, so a
        // coarse-only grant still gets a fix.
        if (fine != PackageManager.PERMISSION_GRANTED && coarse != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        // A missing location service is treated like a disabled provider and yields null rather
        // than throwing.
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { lm.isProviderEnabled(it) }
        if (providers.isEmpty()) return null

        // Best recently-known fix first.
        providers.mapNotNull { p -> runCatching { lm.getLastKnownLocation(p) }.getOrNull() }
            .maxByOrNull { it.time }
            ?.let { return it }

        // No recent fix: ask each enabled provider for updates, take the first to arrive.
        return suspendCancellableCoroutine { cont ->
            val listeners = ArrayList<LocationListener>()
            // One shared flag across all listeners so only the first fix to arrive resumes the
            // coroutine.
            val resumed = Ref.BooleanRef()
            providers.forEach { p ->
                val l = CurrentLocationListener(resumed, listeners, cont, lm).also { listeners.add(it) }
                // A provider that refuses the request is skipped; the others can still deliver the
                // result. When every one refuses, no fix can come, so the result is null.
                runCatching { lm.requestLocationUpdates(p, 0L, 0f, l, Looper.getMainLooper()) }
                    .onFailure { listeners.remove(l) }
            }
            if (listeners.isEmpty()) cont.resume(null)
            // Cancelling the caller must unregister every listener, otherwise updates keep
            // arriving for a finished coroutine.
            cont.invokeOnCancellation { listeners.forEach { l -> runCatching { lm.removeUpdates(l) } } }
        }
    }
}
