package com.calrivik.library.network

import android.content.Context
import java.net.URI
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.runBlocking

/** The app's HTTP entry point; [init] runs once at start, before any request. */
object NetworkClient {
    /** The trust the engines use when a request brings none of its own: the system's CA store. */
    @Volatile
    var defaultTrustManager: X509TrustManager? = null
        /**
         * Set only by init.
         */
        private set

    @Volatile
    var defaultSslSocketFactory: SSLSocketFactory? = null
        private set

    @Synchronized
    fun init(context: Context) {
        // A second call returns here. @Synchronized keeps two first calls from both building the
        // trust.
        if (defaultTrustManager != null) return
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default CA store.
        factory.init(null as KeyStore?)
        // first() throws if the factory offers no X509 trust manager.
        val trustManager = factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        val sslContext = SSLContext.getInstance("TLS")
        // No key managers means the client presents no certificate. A null SecureRandom takes the
        // default.
        sslContext.init(null, arrayOf(trustManager), null)
        defaultTrustManager = trustManager
        defaultSslSocketFactory = sslContext.socketFactory
    }

    /**
     * GET [url], following redirects, and read its body as UTF-8 text; blocks the calling thread.
     * [PooledHttpEngine.USE_POOLED_ENGINE] picks OkHttp, else the `HttpURLConnection` engine.
     */
    fun get(url: String): SimpleResponse = runBlocking {
        val target = route(url)
        if (PooledHttpEngine.USE_POOLED_ENGINE) {
            // A GET here sends no extra headers and no body.
            val raw = PooledHttpEngine.execute(target, "GET", emptyMap(), null, followRedirects = true)
            // RawResponse keeps no status message.
            SimpleResponse(raw.status, "", String(raw.bytes, Charsets.UTF_8), raw.headers, raw.url)
        } else {
            val response = HttpUrlEngine.openResponse(target, "GET", null, null, true, defaultSslSocketFactory)
            // use closes the stream once the body is read, even when reading throws.
            val body = response.stream.use { HttpUrlEngine.readBodyText(response) }
            // Copied into a LinkedHashMap, which keeps the source's iteration order.
            SimpleResponse(response.statusCode, response.statusDescription, body, LinkedHashMap(response.headerFields), response.finalUrl)
        }
    }

    /**
     * With the system property `weather.server` set (for example `http://127.0.0.1:41234`), a
     * request goes to that scheme, host and port instead of its own, keeping its path and query.
     */
    internal fun route(url: String): String {
        // An unset or blank property leaves the URL as it is.
        val server = System.getProperty("weather.server")?.takeIf { it.isNotBlank() }?.let(::URI) ?: return url
        val own = URI(url)
        // port is -1 when the server URI gives none. Then no port is written, and the scheme's
        // default applies.
        val port = if (server.port != -1) ":${server.port}" else ""
        // Path and query stay raw, still percent-encoded, so nothing is encoded twice. The
        // fragment and user info are dropped.
        return "${server.scheme}://${server.host}$port${own.rawPath.orEmpty()}" + (own.rawQuery?.let { "?$it" } ?: "")
    }
}
