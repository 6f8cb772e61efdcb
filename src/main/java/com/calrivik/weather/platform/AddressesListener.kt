/*
 * Adapts the callback-based Geocoder lookup to a suspended coroutine, resuming it once with the
 * addresses found.
 */
package com.calrivik.weather.platform

import android.location.Address
import android.location.Geocoder
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class AddressesListener(private val cont: CancellableContinuation<List<Address>>) : Geocoder.GeocodeListener {
    override fun onError(errorMessage: String?) {
        // A geocoding error resumes with an empty list instead of throwing.
        if (!cont.isCompleted) cont.resume(emptyList())
    }
    override fun onGeocode(addresses: List<Address>) {
        if (!cont.isCompleted) cont.resume(addresses)
    }
}
