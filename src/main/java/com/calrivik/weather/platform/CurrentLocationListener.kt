/*
 * Listens to one provider and resumes a coroutine with the first fix; the flag, listener list and
 * continuation are shared by every provider's listener.
 */
package com.calrivik.weather.platform

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class CurrentLocationListener(
    private val resumed: Ref.BooleanRef,
    private val listeners: ArrayList<LocationListener>,
    private val cont: CancellableContinuation<Location?>,
    private val lm: LocationManager,
) : LocationListener {
    override fun onLocationChanged(location: Location) {
        // The shared flag makes only the first update from any provider resume the coroutine,
        // since a second resume would throw.
        if (!resumed.element) {
            resumed.element = true
            // Stops every provider's updates, this one included; any failure is ignored so the
            // resume still happens.
            listeners.forEach { runCatching { lm.removeUpdates(it) } }
            cont.resume(location)
        }
    }
    override fun onProviderEnabled(provider: String) {}
    override fun onProviderDisabled(provider: String) {}
    @Deprecated("required override for older API levels")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
}
