/*
 * Bundles four unrelated suspend bodies behind one function type, choosing the body by the integer
 * that each public constructor passes to the private one. Each public constructor fills only the
 * lateinit fields its own body reads, so invoke must only run the body that matches the
 * constructor used. Body 0 registers a Recomposer as running and feeds snapshot apply
 * notifications into its invalidation set. It then invalidates every known composition, runs the
 * supplied block and undoes all of this in a finally. Body 1 opens an HttpURLConnection, follows
 * up to five redirects itself when asked, and returns the status, headers and a possibly
 * decompressed body stream; body 2 decodes cached forecasts into the car session and schedules a
 * screen refresh, and body 3 delegates to requestDeviceLocation.
 */
package androidx.compose.runtime

import android.content.Context
import android.util.Log
import androidx.compose.runtime.snapshots.Snapshot
import com.calrivik.library.network.HttpUrlEngine
import com.calrivik.library.network.HttpUrlEngine.DisconnectingStream
import com.calrivik.library.network.HttpUrlEngine.OpenResponse
import com.calrivik.library.network.HttpUrlEngine.RedirectStep
import com.calrivik.library.network.NetworkClient
import com.calrivik.library.ui.Messenger
import com.calrivik.weather.data.SavedLocation
import com.calrivik.weather.data.WeatherRepository
import com.calrivik.weather.data.weatherJson
import com.calrivik.weather.domain.roundCoord
import com.calrivik.weather.network.AirQualityResponse
import com.calrivik.weather.network.ForecastResponse
import com.calrivik.weather.platform.WeatherViewModel
import com.calrivik.weather.service.car.CarForecast
import com.calrivik.weather.service.car.WeatherCarSession
import com.calrivik.weather.ui.requestDeviceLocation
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.URL
import java.util.Locale
import java.util.zip.GZIPInputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import org.brotli.dec.BrotliInputStream

/**
 * Coroutine bodies sharing one class; [classId] selects which one runs:
 * 0 drives a [Recomposer], 1 performs an HTTP request (following redirects when asked),
 * 2 loads cached forecasts into the car session, 3 adds the device's current location.
 */
class `Recomposer$recompositionRunner$2` private constructor(
    private val classId: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Fields for body 0, set only by the three-argument constructor; reading them from any other
     * body throws UninitializedPropertyAccessException.
     */
    private lateinit var recomposer: Recomposer
    private lateinit var block: suspend CoroutineScope.(MonotonicFrameClock) -> Unit
    private lateinit var parentFrameClock: MonotonicFrameClock

    /**
     * Request fields for body 1. A null body means no output stream is opened, and a null
     * readTimeoutMs falls back to 60000 ms.
     */
    private lateinit var url: String
    private lateinit var method: String
    private var body: ByteArray? = null
    private lateinit var headers: Map<String, Any?>
    private var readTimeoutMs: Long? = null
    /**
     * When null, NetworkClient.defaultSslSocketFactory is tried, and if that is also null the
     * connection keeps its own factory.
     */
    private var sslSocketFactory: SSLSocketFactory? = null
    /**
     * When false, any 3xx response is returned to the caller as is instead of being followed.
     */
    private var followRedirects = false

    /**
     * Inputs for body 2: the locations whose cached forecasts are decoded, the cache source, and
     * the session that receives the results.
     */
    private lateinit var locations: List<SavedLocation>
    private lateinit var repository: WeatherRepository
    private lateinit var session: WeatherCarSession

    /**
     * Inputs for body 3, passed unchanged to requestDeviceLocation.
     */
    private lateinit var context: Context
    private lateinit var viewModel: WeatherViewModel
    private lateinit var locationName: String
    private lateinit var messenger: Messenger
    private lateinit var failureMessage: String
    private lateinit var loadingState: MutableState<Boolean>

    constructor(
        recomposer: Recomposer,
        block: suspend CoroutineScope.(MonotonicFrameClock) -> Unit,
        parentFrameClock: MonotonicFrameClock,
    ) : this(0) {
        this.recomposer = recomposer
        this.block = block
        this.parentFrameClock = parentFrameClock
    }

    constructor(
        url: String,
        method: String,
        body: ByteArray?,
        headers: Map<String, Any?>,
        readTimeoutMs: Long?,
        sslSocketFactory: SSLSocketFactory?,
        followRedirects: Boolean,
    ) : this(1) {
        this.url = url
        this.method = method
        this.body = body
        this.headers = headers
        this.readTimeoutMs = readTimeoutMs
        this.sslSocketFactory = sslSocketFactory
        this.followRedirects = followRedirects
    }

    constructor(
        locations: List<SavedLocation>,
        repository: WeatherRepository,
        session: WeatherCarSession,
    ) : this(2) {
        this.locations = locations
        this.repository = repository
        this.session = session
    }

    constructor(
        context: Context,
        viewModel: WeatherViewModel,
        locationName: String,
        messenger: Messenger,
        failureMessage: String,
        loadingState: MutableState<Boolean>,
    ) : this(3) {
        this.context = context
        this.viewModel = viewModel
        this.locationName = locationName
        this.messenger = messenger
        this.failureMessage = failureMessage
        this.loadingState = loadingState
    }

    /**
     * Selectors come only from the constructors, so the else branch runs just for selector 3.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (classId) {
            0 -> runRecomposer(scope)
            1 -> openResponse()
            2 -> loadCarForecasts(scope)
            else -> requestDeviceLocation(context, viewModel, locationName, messenger, failureMessage, loadingState)
        }

    private suspend fun runRecomposer(scope: CoroutineScope): Any {
        val job = scope.coroutineContext.job
        // The checks and the claim of runnerJob happen under one lock, so two concurrent runners
        // cannot both pass the "already running" test.
        synchronized(recomposer.stateLock) {
            recomposer.closeCause?.let { throw it }
            // States ordered at or below ShuttingDown are refused, so a closing or closed
            // recomposer cannot be restarted.
            if (recomposer._state.value <= Recomposer.State.ShuttingDown) {
                throw IllegalStateException("Recomposer shut down")
            }
            if (recomposer.runnerJob != null) {
                throw IllegalStateException("Recomposer already running")
            }
            recomposer.runnerJob = job
            // Right after the claim, deriveStateLocked must yield no continuation to resume; a
            // non-null one is reported as a runtime error.
            if (recomposer.deriveStateLocked() != null) {
                composeImmediateRuntimeError("called outside of runRecomposeAndApplyChanges")
            }
        }

        // The changed objects are recorded as invalidations and the continuation is picked under
        // the lock, but resumed outside it.
        val applyObserver: (Set<Any>, Snapshot) -> Unit = { changed, _ ->
            synchronized(recomposer.stateLock) {
                // Changed objects are queued for the recomposer; deriveStateLocked returns the
                // continuation to wake, if any, which the ?. then resumes.
                recomposer.snapshotInvalidations.addAll(changed)
                recomposer.deriveStateLocked()
            }?.resume(Unit)
        }
        // The handle is disposed in the finally, so notifications stop once this runner ends.
        val observerHandle = Snapshot.registerApplyObserver(applyObserver)

        val info = recomposer.recomposerInfo
        // Lock-free add. The loop retries the compareAndSet until no other thread has swapped the
        // set in between, and when add returns the same instance the info is already present, so
        // nothing is written.
        while (true) {
            val old = Recomposer._runningRecomposers.value
            val new = old.add(info)
            if (old === new || Recomposer._runningRecomposers.compareAndSet(old, new)) break
        }

        try {
            // Invalidate every scope of the known compositions so they recompose under this runner.
            val compositions = synchronized(recomposer.stateLock) { recomposer.knownCompositionsLocked() }
            for (i in 0 until compositions.size) {
                // Every composition is assumed to be a CompositionImpl; only slots holding a
                // RecomposeScopeImpl are invalidated.
                for (slot in (compositions[i] as CompositionImpl).slotStorage.slots) {
                    (slot as? RecomposeScopeImpl)?.invalidate()
                }
            }
            // coroutineScope waits for every child the block launches before the finally runs.
            coroutineScope { block(parentFrameClock) }
        } finally {
            // Disposing first means no further invalidations are queued after the runner leaves.
            observerHandle.dispose()
            synchronized(recomposer.stateLock) {
                // Cleared only if still this job, so the claim of a runner that has already
                // replaced this one is kept.
                if (recomposer.runnerJob === job) {
                    recomposer.runnerJob = null
                }
                if (recomposer.deriveStateLocked() != null) {
                    composeImmediateRuntimeError("called outside of runRecomposeAndApplyChanges")
                }
            }
            // Same retry loop as the add, removing this recomposer's info.
            while (true) {
                val old = Recomposer._runningRecomposers.value
                val new = old.remove(info)
                if (old === new || Recomposer._runningRecomposers.compareAndSet(old, new)) break
            }
        }
        return Unit
    }

    /**
     * Each loop pass opens one connection. A followed redirect replaces URL, method, body and
     * count and loops again, and every other outcome returns.
     */
    private fun openResponse(): OpenResponse {
        var requestUrl = url
        var requestMethod = method
        var requestBody = body
        var requestHeaders = headers
        var redirectCount = 0
        while (true) {
            val connection = URL(requestUrl).openConnection() as HttpURLConnection
            connection.connectTimeout = 30000
            // For example, readTimeoutMs 5000 gives a 5000 ms read timeout, and null gives 60000.
            connection.readTimeout = readTimeoutMs?.toInt() ?: 60000
            // Automatic redirects are off so that this loop sees every 3xx and can strip
            // credentials before switching origin.
            connection.instanceFollowRedirects = false
            connection.useCaches = false
            connection.doInput = true
            connection.doOutput = requestBody != null
            val factory = sslSocketFactory ?: NetworkClient.defaultSslSocketFactory
            if (factory != null && connection is HttpsURLConnection) {
                connection.sslSocketFactory = factory
            }
            try {
                connection.requestMethod = requestMethod
            } catch (e: ProtocolException) {
                // HttpURLConnection rejects non-standard verbs; set the method field reflectively.
                var methodSet = false
                // Walks up the class chain and stops at the first class whose "method" field can
                // be set.
                var type: Class<*>? = connection.javaClass
                while (type != null && !methodSet) {
                    try {
                        val methodField = type.getDeclaredField("method")
                        methodField.isAccessible = true
                        methodField.set(connection, requestMethod)
                        methodSet = true
                    } catch (ignored: Exception) {
                    }
                    type = type.superclass
                }
                // Falls back to a "delegate" field on the connection and sets "method" on that
                // object. A missing field or denied access becomes an IOException.
                if (!methodSet) {
                    try {
                        val delegateField = connection.javaClass.getDeclaredField("delegate")
                        delegateField.isAccessible = true
                        val delegate = delegateField.get(connection)
                        val methodField = delegate!!.javaClass.getDeclaredField("method")
                        methodField.isAccessible = true
                        methodField.set(delegate, requestMethod)
                    } catch (e1: NoSuchFieldException) {
                        throw IOException("Cannot set custom method $requestMethod", e1)
                    } catch (e1: IllegalAccessException) {
                        throw IOException("Cannot set custom method $requestMethod", e1)
                    }
                }
            }
            // Iterable values add one header line per non-null item, other non-null values replace
            // the header, and null values are skipped. For example, Accept to listOf("a", null,
            // "b") sends two Accept lines.
            for ((key, value) in requestHeaders) {
                if (value is Iterable<*>) {
                    for (item in value) {
                        if (item != null) {
                            connection.addRequestProperty(key, item.toString())
                        }
                    }
                    continue
                }
                if (value != null) {
                    connection.setRequestProperty(key, value.toString())
                }
            }
            // The body is copied to a local so the null check holds inside the block.
            val currentBody = requestBody
            if (currentBody != null) {
                try {
                    // Fixed-length mode is tried first, then chunked. If both throw, the body is
                    // written in whatever mode the connection already has.
                    connection.setFixedLengthStreamingMode(currentBody.size)
                } catch (e: IllegalStateException) {
                    try {
                        connection.setChunkedStreamingMode(0)
                    } catch (e1: IllegalStateException) {
                        Log.d("HttpUrlEngine", "streaming mode already fixed; writing body as-is")
                    }
                }
                connection.outputStream.use { it.write(currentBody) }
            }
            val responseCode = try {
                // Reading the code sends the request; a failure disconnects and rethrows with the
                // URL added to the message.
                connection.responseCode
            } catch (e: IOException) {
                connection.disconnect()
                throw IOException("Failed to connect to " + requestUrl + ": " + e.message, e)
            }
            val responseMessage = connection.responseMessage ?: ""
            // The null key, which holds the status line, is dropped, so every key in the map is
            // non-null.
            val headerFields = connection.headerFields
                .filterKeys { it != null }
                .mapKeys { it.key!! }
            // The connection's own URL, read after the request, is reported as the final URL.
            val finalUrl = connection.url.toString()

            val redirect: RedirectStep? =
                if (followRedirects && responseCode in 301..308 && responseCode != 304 && redirectCount < 5) {
                    val location = connection.getHeaderField("Location") ?: connection.getHeaderField("location")
                    if (location == null) {
                        null
                    } else {
                        val target = URL(URL(requestUrl), location).toString()
                        if (!HttpUrlEngine.sameOrigin(URL(requestUrl), URL(target))) {
                            // Credentials are scoped to the origin they were given for, so they
                            // are not carried to another scheme, host or port.
                            requestHeaders = requestHeaders.filterKeys { name ->
                                !(name.equals("Authorization", ignoreCase = true) ||
                                    name.equals("Proxy-Authorization", ignoreCase = true) ||
                                    name.equals("Cookie", ignoreCase = true))
                            }
                        }
                        // The body is closed and the connection dropped before the next hop opens
                        // its own connection.
                        try {
                            connection.inputStream?.close()
                        } catch (ignored: IOException) {
                        }
                        connection.disconnect()
                        // A 303 always continues as a bodiless GET. Every other followed code
                        // keeps the method and body, so a POST answered with 307 is re-sent as the
                        // same POST.
                        if (responseCode == 303) {
                            RedirectStep(target, "GET", null, redirectCount + 1)
                        } else {
                            RedirectStep(target, requestMethod, requestBody, redirectCount + 1)
                        }
                    }
                } else {
                    null
                }
            // Headers were already replaced above when the origin changed, so only the other
            // request values are reassigned here.
            if (redirect != null) {
                requestUrl = redirect.url
                requestMethod = redirect.method
                requestBody = redirect.body
                redirectCount = redirect.count
                continue
            }

            var stream: InputStream? = try {
                // Error statuses prefer errorStream and fall back to inputStream; an IOException
                // while opening leaves the stream null.
                if (responseCode >= 400) {
                    connection.errorStream ?: connection.inputStream
                } else {
                    connection.inputStream
                }
            } catch (e: IOException) {
                null
            }
            val encodingHeader = connection.getHeaderField("Content-Encoding")
                ?: connection.getHeaderField("content-encoding")
            val encoding = encodingHeader?.trim()?.lowercase(Locale.ROOT)
            // Identity means the Content-Encoding header is absent, blank or exactly "identity"
            // after trimming and lowercasing.
            val isIdentity = encoding.isNullOrEmpty() || encoding == "identity"
            // Null when the header is missing or not a number.
            val contentLength = connection.getHeaderField("Content-Length")?.toLongOrNull()
            if (stream != null) {
                val contentEncoding = connection.getHeaderField("Content-Encoding")
                    ?: connection.getHeaderField("content-encoding")
                // Substrings are checked in the order br, gzip, deflate and only the first match
                // wraps the stream. If the wrapper's constructor throws, the stream is left
                // unwrapped.
                if (contentEncoding != null) {
                    val lowered = contentEncoding.lowercase(Locale.ROOT)
                    if (lowered.contains("br")) {
                        try {
                            stream = BrotliInputStream(stream, 16384)
                        } catch (ignored: Throwable) {
                        }
                    } else if (lowered.contains("gzip")) {
                        try {
                            stream = GZIPInputStream(stream)
                        } catch (ignored: Exception) {
                        }
                    } else if (lowered.contains("deflate")) {
                        try {
                            // Inflater(true) reads raw deflate data without a zlib header.
                            stream = InflaterInputStream(stream, Inflater(true))
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }
            // With no stream, the connection is dropped here and the caller gets an empty body.
            // Otherwise the stream is handed over together with its connection.
            val responseStream: InputStream = if (stream == null) {
                connection.disconnect()
                ByteArrayInputStream(HttpUrlEngine.EMPTY_BYTES)
            } else {
                DisconnectingStream(connection, stream)
            }
            // contentLength and isIdentity describe the response as received, before any
            // decompression done above.
            return OpenResponse(
                responseCode,
                responseMessage,
                headerFields,
                finalUrl,
                responseStream,
                contentLength,
                isIdentity,
            )
        }
    }

    private suspend fun loadCarForecasts(scope: CoroutineScope): Any {
        // Caches are looked up by rounded coordinates, and locations without a cache are skipped.
        for (location in locations) {
            val cache = repository.getCache(
                roundCoord(location.latitude),
                roundCoord(location.longitude),
            ) ?: continue
            // An unreadable forecast skips the location, while unreadable air-quality JSON only
            // leaves airQuality null.
            val forecastResponse: ForecastResponse? = runCatching {
                weatherJson.decodeFromString(ForecastResponse.serializer(), cache.forecastJson)
            }.getOrNull()
            val forecast = if (forecastResponse == null) {
                null
            } else {
                val airQuality: AirQualityResponse? = cache.airQualityJson?.let { json ->
                    runCatching {
                        weatherJson.decodeFromString(AirQualityResponse.serializer(), json)
                    }.getOrNull()
                }
                CarForecast(forecastResponse, airQuality, cache.fetchedAtEpochMs)
            }
            if (forecast != null) {
                val state = session.state
                // Writes lock the session's state object, so other code that locks it sees whole
                // updates. Each entry is keyed by location id and replaces any earlier forecast.
                synchronized(state) {
                    state.forecasts[location.id] = forecast
                }
            }
        }
        // One refresh is launched after the loop even if no forecast was stored. launch does not
        // wait, so the body returns once it is scheduled.
        scope.launch(Dispatchers.Main.immediate) {
            session.refreshScreen()
        }
        return Unit
    }
}
