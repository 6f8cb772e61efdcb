/*
 * Runs OkHttp requests through one of two cached clients, one that follows redirects and one that
 * doesn't, and reads each response fully into a RawResponse. Each client is rebuilt whenever the
 * trust material now configured on NetworkClient differs by reference from what that client was
 * built with. All cache checks and rebuilds happen under a single lock. The blocking call and body
 * read run on Dispatchers.IO.
 */
package com.calrivik.library.network

import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** OkHttp engine that shares pooled clients across requests. */
internal object PooledHttpEngine {
    @Volatile var USE_POOLED_ENGINE = true
    @Volatile private var client: OkHttpClient? = null
    @Volatile private var noRedirectClient: OkHttpClient? = null
    // The trust material the redirect-following client was built with — compared in execute().
    @Volatile private var builtFactory: SSLSocketFactory? = null
    @Volatile private var builtManager: X509TrustManager? = null
    @Volatile private var builtSystemTrust: Boolean = false
    // The trust material the no-redirect client was built with.
    @Volatile private var noRedirectFactory: SSLSocketFactory? = null
    @Volatile private var noRedirectManager: X509TrustManager? = null
    /**
     * Guards the check-then-build on the cache fields, so concurrent callers with stale trust
     * build a single replacement rather than racing.
     */
    private val lock = Any()

    internal fun buildClient(
        sslSocketFactory: SSLSocketFactory?,
        trustManager: X509TrustManager?,
        followRedirects: Boolean,
    ): OkHttpClient {
        // Every built client gets its own dispatcher and connection pool, so a rebuilt client
        // starts with fresh connections and shares none with the one it replaces.
        val dispatcher = Dispatcher().apply { maxRequestsPerHost = 20 }
        val connectionPool = ConnectionPool(
            maxIdleConnections = 10,
            keepAliveDuration = 1,
            timeUnit = TimeUnit.MINUTES,
        )

        return OkHttpClient.Builder()
            .dispatcher(dispatcher)
            .connectionPool(connectionPool)
            .protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
            .followRedirects(followRedirects)
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .apply {
                // Custom trust is applied only when both the factory and its trust manager are given.
                if (sslSocketFactory != null && trustManager != null) {
                    // OkHttp takes the factory and trust manager together, which is why a factory
                    // alone leaves the platform default trust in place.
                    sslSocketFactory(sslSocketFactory, trustManager)
                }
            }
            .build()
    }

    internal suspend fun execute(url: String, method: String, headers: Map<String, Any>, body: Any?, followRedirects: Boolean): RawResponse = withContext(Dispatchers.IO) {
        // Pick up the configured trust material; the cached client is reused while it matches by identity.
        val sslSocketFactory = NetworkClient.defaultSslSocketFactory
        val trustManager = NetworkClient.defaultTrustManager
        val okClient = synchronized(lock) {
            if (followRedirects) {
                val existing = client
                // Comparison is by reference, so a new but equivalent factory or manager still
                // forces a rebuild. A set builtSystemTrust also forces one, and the rebuild clears
                // it.
                val stale = existing == null ||
                    sslSocketFactory !== builtFactory ||
                    trustManager !== builtManager ||
                    builtSystemTrust
                if (stale) {
                    buildClient(sslSocketFactory, trustManager, followRedirects = true).also {
                        client = it
                        builtFactory = sslSocketFactory
                        builtManager = trustManager
                        builtSystemTrust = false
                    }
                } else existing!!
            } else {
                // Cached, and rebuilt when the trust material changes, as above.
                noRedirectClient?.takeIf { sslSocketFactory === noRedirectFactory && trustManager === noRedirectManager }
                    ?: buildClient(sslSocketFactory, trustManager, followRedirects = false).also {
                        noRedirectClient = it
                        noRedirectFactory = sslSocketFactory
                        noRedirectManager = trustManager
                    }
            }
        }
        // Non-byte bodies become UTF-8 bytes; any other object is sent as the UTF-8 of its
        // toString().
        val bytes = when (body) {
            null -> null
            is ByteArray -> body
            is String -> body.toByteArray(Charsets.UTF_8)
            else -> body.toString().toByteArray(Charsets.UTF_8)
        }

        val okRequest = Request.Builder().url(url).apply {
            // Null values are skipped. An Iterable adds one header line per non-null item, so
            // "Accept" to listOf("a", "b") sends two Accept lines. Any other value replaces
            // earlier ones under that name.
            headers.forEach { (key, value) ->
                when (value) {
                    null -> Unit
                    is Iterable<*> -> value.forEach { item -> if (item != null) addHeader(key, item.toString()) }
                    else -> header(key, value.toString())
                }
            }
        }.method(method, bytes?.toRequestBody()
            // Body methods with no bytes still need a writable empty body.
            ?: if (method == "POST" || method == "PUT" || method == "PATCH") ByteArray(0).toRequestBody() else null
        ).build()

        // use() closes the response once the body has been read into memory.
        okClient.newCall(okRequest).execute().use { response ->
            val rawBody = try {
                response.body?.bytes() ?: ByteArray(0)
            } catch (e: java.io.IOException) {
                // The message names the URL as requested, which may differ from the final URL
                // after redirects.
                throw IOException("Failed to read response body from $url", e)
            }

            val responseHeaders = mutableMapOf<String, List<String>>()
            // names() lists each header name once, so repeated headers end up together as one list
            // under that name.
            response.headers.names().forEach { name ->
                responseHeaders[name] = response.headers.values(name)
            }

            // finalUrl comes from the response's request, so with redirects followed it is the
            // last hop's URL.
            RawResponse(
                /* statusCode = */ response.code,
                /* statusDescription = */ response.message,
                /* bodyBytes = */ rawBody,
                /* headers = */ LinkedHashMap(responseHeaders),
                /* finalUrl = */ response.request.url.toString(),
            )
        }
    }
}
