package com.calrivik.weather.platform

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Turn coordinates into a short human name: the locality (or sub-admin / admin area) plus the country name, which is
 * empty when unknown. Returns null when geocoding isn't present, no address is found, or the lookup fails.
 */
suspend fun reverseGeocodeName(context: Context, latitude: Double, longitude: Double): Pair<String, String>? =
    withContext(Dispatchers.IO) {
        // Any failure, including a geocoder exception, becomes null via getOrNull.
        runCatching {
            if (!Geocoder.isPresent()) return@runCatching null
            // From API 33 the lookup is asynchronous through a listener; older levels use the
            // blocking call, run here on the IO dispatcher.
            val address = if (Build.VERSION.SDK_INT >= 33) {
                suspendCancellableCoroutine<List<Address>> { cont ->
                    Geocoder(context).getFromLocation(latitude, longitude, 1, AddressesListener(cont))
                }
            } else {
                @Suppress("DEPRECATION")
                Geocoder(context).getFromLocation(latitude, longitude, 1)
            }?.firstOrNull() ?: return@runCatching null
            // Falls back from locality to sub-admin area to admin area, skipping null or blank
            // values.
            val name = listOf(address.locality, address.subAdminArea, address.adminArea).firstOrNull { !it.isNullOrBlank() }
                ?: return@runCatching null
            // A missing country becomes "" so the pair's second part is never null.
            name to (address.countryName ?: "")
        }.getOrNull()
    }
