/*
 * Tracks whether the active network has the internet capability and shows an offline banner above
 * the content while it does not. The state starts from a direct check and is then refreshed by a
 * default-network callback that stays registered only while this composable is in the composition.
 * Each callback reads the active network again instead of relying on the network it was handed.
 */
package com.calrivik.weather

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** Shows [content] under a banner while the device has no internet connection. */
@Composable
fun OfflineAware(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val connectivity = remember(context) { context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    var online by remember { mutableStateOf(connectivity.isOnline()) }
    DisposableEffect(connectivity) {
        val callback = object : ConnectivityManager.NetworkCallback() {
            // Reading the active network again matters for onLost: when one network drops, another
            // may already be active and online.
            override fun onAvailable(network: Network) { online = connectivity.isOnline() }
            override fun onLost(network: Network) { online = connectivity.isOnline() }
        }
        connectivity.registerDefaultNetworkCallback(callback)
        onDispose { connectivity.unregisterNetworkCallback(callback) }
    }
    Column {
        if (!online) {
            Text(
                stringResource(R.string.offline),
                Modifier.fillMaxWidth().padding(8.dp),
                color = MaterialTheme.colorScheme.onErrorContainer,
            )
        }
        content()
    }
}

/**
 * False when there is no active network or it reports no capabilities, because a null result is
 * not equal to true.
 */
private fun ConnectivityManager.isOnline(): Boolean =
    getNetworkCapabilities(activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
