/*
 * Prepares the network client, geo database and widget previews when the activity is created, then
 * shows the themed, offline-aware navigation screen driven by the activity's view model.
 */
package com.calrivik.weather

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.lifecycleScope
import com.calrivik.library.network.NetworkClient
import com.calrivik.library.room.loadSqlCipher
import com.calrivik.weather.data.GeoDatabase
import com.calrivik.weather.platform.WeatherViewModel
import com.calrivik.weather.widget.glance.WeatherGlanceWidgetReceiver

class MainActivity : ComponentActivity() {
    val edgeToEdge = true

    /**
     * viewModels() ties the view model to this activity, so it survives configuration changes such
     * as rotation.
     */
    private val viewModel: WeatherViewModel by viewModels()

    @Composable
    @Preview
    fun Content() {
        OfflineAware {
            viewModel.Navigation()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is enabled before setContent so the content is laid out behind the system
        // bars from its first frame.
        if(edgeToEdge) enableEdgeToEdge()
        // Application context is used so these objects hold no reference to this activity after it
        // is destroyed.
        NetworkClient.init(applicationContext)
        GeoDatabase.init(applicationContext)
        loadSqlCipher()
        // Remove any leftover partial-download file.
        GeoDatabase.partDbFile.delete()

        // prevent first open of activity from being really slow
        GeoDatabase.warmUp(lifecycleScope)
        updateWidgetPreviews<WeatherGlanceWidgetReceiver>()

        setContent {
            DynamicTheme {
                Content()
            }
        }
    }
}
