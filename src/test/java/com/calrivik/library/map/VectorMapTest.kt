/*
 * Runs VectorMap in a Robolectric activity and drives it through a test Screen helper. It checks
 * that the texture-view renderer is rendering, that the map's description tracks the camera, and
 * that the overlay is present. It then checks how pan, pinch, double tap and two-finger tilt
 * change the shared CameraState.
 */
package com.calrivik.library.map

import android.graphics.Bitmap
import android.view.TextureView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.viewinterop.ViewElement
import host.Screen
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VectorMapTest {
    @Test
    fun theRendererDrawsTheCameraThatPanPinchDoubleTapAndTiltMove() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // GeoPoint takes the longitude first, as the description checked below shows.
        val camera = CameraState(CameraPosition(GeoPoint(13.405, 52.52), 12.0))
        val overlay = ImageOverlay(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).asImageBitmap(), GeoBounds(13.3, 52.4, 13.5, 52.6))
        controller.get().setContent { VectorMap(camera, Modifier.fillMaxSize(), MapStyle.Muted, MapOptions(), overlay) }
        val screen = Screen().also { it.controller = controller }
        // Waiting lets composition attach the map's view before the tree is searched.
        screen.waitFor(100)
        // The map is the first node backed by a ViewElement.
        val map = screen.root.all().firstNotNullOf { it.element<ViewElement>() }
        // The TextureView's surface listener is the MapSurfaceHost, whose renderer must already be
        // rendering.
        assertEquals(MapRenderState.Rendering.INSTANCE, ((map.view as TextureView).surfaceTextureListener as MapSurfaceHost).renderer.renderState)
        // The description prints the position with four decimals, the zoom with two, and the
        // bearing and tilt with one.
        assertEquals("map: longitude 13.4050, latitude 52.5200, zoom 12.00, bearing 0.0, tilt 0.0", map.describe())
        // The 64 by 32 overlay bitmap can be found by its size text.
        assertNotNull(screen.find("64x32"))

        val start = camera.position
        // Dragging the map to the left brings the east into view.
        screen.pan(-100f, 0f)
        assertTrue(camera.position.target.longitude > start.target.longitude)
        // A pan must move only the target and leave the zoom exactly as it was.
        assertEquals(start.zoom, camera.position.zoom, 1e-9)
        // Twice the fingers' spread is one zoom level more, less the part within the touch slop; a double tap is one.
        screen.pinch(2f)
        val pinched = camera.position.zoom
        // Starting from zoom 12, the pinch must land above 12.5 and at most at 13.
        assertTrue("$pinched", pinched > 12.5 && pinched <= 13.0)
        screen.doubleTap()
        // The double tap adds exactly one level on top of the pinched zoom.
        assertEquals(pinched + 1.0, camera.position.zoom, 1e-6)
        // Two fingers moving up tilt the view toward the horizon.
        screen.tilt(-40f)
        assertTrue(camera.position.pitch > 0.0)
        // Locale.ROOT matches the dot-decimal format that the description uses.
        assertTrue(map.describe()!!, map.describe()!!.contains(String.format(Locale.ROOT, "zoom %.2f", camera.position.zoom)))
    }
}
