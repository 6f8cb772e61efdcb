// Stand-in for the part of Android's process start that Robolectric leaves out: the content providers
// that the manifest declares are created, and their onCreate run, before any activity starts. The device
// it starts on is online: its active network has internet access.
package host

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.android.controller.ContentProviderController

object AndroidProcess {
    private var startedApp: Any? = null

    fun start() {
        val app = RuntimeEnvironment.getApplication()
        if (startedApp === app) return
        startedApp = app
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach { provider ->
            val instance = Class.forName(provider.name).getDeclaredConstructor().newInstance() as ContentProvider
            ContentProviderController.of(instance).create(provider)
        }
    }
}
