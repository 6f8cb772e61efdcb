/*
 * Tests the network client and its two HTTP engines against two loopback HttpServers answering
 * through handle. The call helper runs a request through the pooled engine or the connection
 * engine, so most tests loop over both. The tests cover host rewriting to the weather.server
 * setting, error bodies, redirect following and its hop limit, header dropping across origins,
 * streaming and size limits. tearDown releases a blocked stream handler, stops the servers and
 * restores the global setting and engine flag.
 */
package com.calrivik.library.network

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit.SECONDS
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NetworkClientTest {
    /**
     * Counts requests across both servers, which lets a test count redirect hops.
     */
    private val hits = AtomicInteger()
    /**
     * Holds the /stream handler between its two writes until the test or tearDown releases it.
     */
    private val released = CountDownLatch(1)
    /**
     * Volatile because the server thread writes the flag and the test thread reads it.
     */
    @Volatile private var streamDone = false
    /**
     * Two servers on ephemeral loopback ports are two origins that differ only by port. They start
     * as soon as each test instance is built.
     */
    private val servers = List(2) {
        HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { createContext("/", ::handle); start() }
    }
    private val a = base(0)
    /**
     * base(1) is the second server, the cross-origin target.
     */
    private fun base(i: Int) = "http://127.0.0.1:${servers[i].address.port}"

    /** Answers from the request: /redirect?code=&to= (no `to`: to itself), /missing, /broken, /stream, else an echo. */
    private fun handle(x: HttpExchange) {
        hits.incrementAndGet()
        // Example: "code=302&to=%2Fecho" gives code=302 and to=/echo. A missing query becomes one
        // empty key.
        val q = x.requestURI.rawQuery.orEmpty().split('&').associate {
            it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val out = x.responseBody
        when (x.requestURI.path) {
            "/redirect" -> {
                // Without to, the redirect points back at the same URI, making an endless loop.
                x.responseHeaders.add("Location", q["to"] ?: x.requestURI.toString())
                // A length of -1 means no response body.
                x.sendResponseHeaders(q.getValue("code").toInt(), -1)
            }
            "/broken" -> x.sendResponseHeaders(500, -1)
            "/stream" -> {
                // A length of 0 means chunked, so "first\n" can reach the client before the rest.
                x.sendResponseHeaders(200, 0)
                out.write("first\n".toByteArray()); out.flush()
                // Waits at most 5 seconds for the release.
                released.await(5, SECONDS)
                out.write("second".toByteArray()); streamDone = true
            }
            else -> {
                val h = x.requestHeaders
                // The echo line is compared as text; absent headers print null, and an empty body
                // prints nothing.
                val text = if (x.requestURI.path == "/missing") "no such thing" else
                    "${x.requestMethod} ${x.requestURI} auth=${h.getFirst("Authorization")} " +
                        "cookie=${h.getFirst("Cookie")} " +
                        "type=${h.getFirst("Content-Type")} body=${x.requestBody.readBytes().decodeToString()}"
                val bytes = text.toByteArray()
                // The exact length is sent, so a Content-Length header is present.
                x.sendResponseHeaders(if (x.requestURI.path == "/missing") 404 else 200, bytes.size.toLong())
                out.write(bytes)
            }
        }
        x.close()
    }

    /**
     * The pooled engine returns status and bytes; the connection engine returns an open stream
     * that use closes after reading.
     */
    private fun call(
        pooled: Boolean, url: String, method: String = "GET", headers: Map<String, Any> = emptyMap(),
        body: String? = null, follow: Boolean = true,
    ): Pair<Int, String> = runBlocking {
        if (pooled) {
            PooledHttpEngine.execute(url, method, headers, body?.toByteArray(), follow).let { it.status to String(it.bytes) }
        } else {
            val r = HttpUrlEngine.openResponse(url, method, headers, body?.toByteArray(), follow, null)
            r.statusCode to r.stream.use { HttpUrlEngine.readBodyText(r) }
        }
    }

    /**
     * Captured at construction, before any test overwrites it.
     */
    private val setting: String? = System.getProperty("weather.server")

    @After
    fun tearDown() {
        // Released first, so a waiting /stream handler finishes before the servers stop.
        released.countDown()
        servers.forEach { it.stop(0) }
        // Back to the build's setting, which keeps the other tests on this machine.
        setting?.let { System.setProperty("weather.server", it) } ?: System.clearProperty("weather.server")
        // Tests flip this global flag, so it is reset to true for later tests.
        PooledHttpEngine.USE_POOLED_ENGINE = true
    }

    @Test
    fun getGoesToTheWeatherServerKeepingPathAndQuery() {
        // The client is set up with the Robolectric application before the first get.
        NetworkClient.init(RuntimeEnvironment.getApplication())
        // With weather.server set, the tile host is replaced by the local server while the path
        // and query are kept.
        System.setProperty("weather.server", a)
        for (pooled in listOf(true, false)) {
            PooledHttpEngine.USE_POOLED_ENGINE = pooled
            val r = NetworkClient.get("https://map-tiles.open-meteo.com/data_spatial/latest.json?v=1")
            assertEquals(200, r.status)
            assertTrue(r.body, r.body.startsWith("GET /data_spatial/latest.json?v=1 auth=null"))
            assertEquals("$a/data_spatial/latest.json?v=1", r.url)
            // Header names are compared ignoring case.
            assertTrue(r.headers.keys.any { "Content-Length".equals(it as String, ignoreCase = true) })
        }
    }

    @Test
    fun errorStatusesComeBackWithTheirBody() {
        System.setProperty("weather.server", a)
        for (pooled in listOf(true, false)) {
            PooledHttpEngine.USE_POOLED_ENGINE = pooled
            val missing = NetworkClient.get("$a/missing")
            // A 404 comes back as a response carrying its body, not as an exception.
            assertEquals(listOf(404, "no such thing"), listOf(missing.status, missing.body))
            val broken = NetworkClient.get("$a/broken")
            assertEquals(listOf(500, ""), listOf(broken.status, broken.body))
        }
        // The raw response of the connection engine flags a 500 as an error.
        assertTrue(runBlocking { HttpUrlEngine.openResponse("$a/broken", "GET", null, null, true, null) }.isError)
    }

    @Test
    fun redirectsAreFollowedOrHandedBack() {
        val typed = mapOf("Content-Type" to "text/plain")
        for (pooled in listOf(true, false)) {
            // 307 keeps method and body; 302 turns a POST into a GET without body or entity headers.
            assertEquals(200 to "POST /echo auth=null cookie=null type=text/plain body=hi",
                call(pooled, "$a/redirect?code=307&to=/echo", "POST", typed, "hi"))
            assertEquals(200 to "GET /echo auth=null cookie=null type=null body=",
                call(pooled, "$a/redirect?code=302&to=/echo", "POST", typed, "hi"))
            // With follow false, the 302 itself is returned.
            assertEquals(302, call(pooled, "$a/redirect?code=302&to=/echo", follow = false).first)
        }
        // The connection engine gives up after 8 hops and hands back the last redirect.
        hits.set(0)
        assertEquals(301, call(false, "$a/redirect?code=301").first)
        // Nine requests: the first one plus eight follow-ups, each answered with a 301 to itself.
        assertEquals(9, hits.get())
    }

    @Test
    fun credentialsAreDroppedOnACrossOriginRedirect() {
        val creds = mapOf("Authorization" to "Bearer t", "Cookie" to "c=1")
        for (pooled in listOf(true, false)) {
            val same = call(pooled, "$a/redirect?code=302&to=/echo", headers = creds).second
            assertTrue(same, same.contains("auth=Bearer t cookie=c=1"))
            // A different port makes the target a different origin.
            val other = call(pooled, "$a/redirect?code=302&to=${base(1)}/echo", headers = creds).second
            assertTrue(other, other.contains("auth=null"))
        }
        // OkHttp drops only Authorization; the connection engine drops the cookie too.
        val other = call(false, "$a/redirect?code=302&to=${base(1)}/echo", headers = creds).second
        assertTrue(other, other.contains("auth=null cookie=null"))
    }

    @Test
    fun bodyStreamsBeforeItEndsAndIsCapped() {
        val r = runBlocking { HttpUrlEngine.openResponse("$a/stream", "GET", null, null, true, null) }
        // Six bytes are read while the handler is still blocked, which proves the body streams.
        assertEquals("first\n", String(r.stream.readNBytes(6)))
        assertFalse(streamDone)
        released.countDown()
        // readBodyText returns only what is left after the six bytes.
        assertEquals("second", r.stream.use { HttpUrlEngine.readBodyText(r) })
        val big = runBlocking { HttpUrlEngine.openResponse("$a/echo", "GET", null, null, true, null) }
        // The echo body is longer than the 4-byte limit, so reading it throws.
        val e = assertThrows(IOException::class.java) { big.stream.use { HttpUrlEngine.readBodyText(big, 4) } }
        assertTrue(e.message, e.message!!.contains("from $a/echo exceeds 4 bytes"))
    }
}
