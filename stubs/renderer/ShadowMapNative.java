// Stand-in for the map's native renderer (libmap_renderer, a Vulkan engine), which is not rebuilt: a Robolectric
// shadow of the MapNative natives that the map calls, registered in robolectric.properties (tests and the host runner
// read it) with the map package instrumented, which also makes MapNative's System.loadLibrary a no-op. create gives
// a handle for the surface; render "draws" the camera it is given as text on the surface's texture
// (SurfaceContent, which the TextureView's node shows) and answers that it drew; no next frame is ever asked for.
// Natives left out answer 0 or false: picking finds nothing.
package renderer;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import androidx.compose.ui.viewinterop.SurfaceContent;
import com.calrivik.library.map.MapNative;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurface;

@Implements(MapNative.class)
public class ShadowMapNative {
    private static long lastHandle;
    private static final Map<Long, SurfaceTexture> textures = new HashMap<>();

    @Implementation
    protected static long create(Surface surface, String cacheDir, String basemapPath, int width, int height, boolean dark, boolean muted) {
        textures.put(++lastHandle, ((ShadowSurface) Shadow.extract(surface)).getSurfaceTexture());
        return lastHandle;
    }

    @Implementation
    protected static void destroy(long handle) {
        SurfaceContent.drawn.remove(textures.remove(handle));
    }

    @Implementation
    protected static boolean render(long handle, float longitude, float latitude, float zoom, float bearing, float pitch,
            float widthDp, float heightDp, float density, long frameTimeNanos, boolean globe, boolean moon) {
        SurfaceContent.drawn.put(textures.get(handle), String.format(Locale.ROOT,
                "map: longitude %.4f, latitude %.4f, zoom %.2f, bearing %.1f, tilt %.1f", longitude, latitude, zoom, bearing, pitch));
        return true;
    }

    @Implementation
    protected static long nextFrameDelayMillis(long handle) {
        return -1L;
    }

    @Resetter
    public static void reset() {
        textures.clear();
    }
}
