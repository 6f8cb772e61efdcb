package com.calrivik.library.network

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The JDK `HttpURLConnection` engine. */
internal object HttpUrlEngine {

    /**
     * Open a request as a streaming [OpenResponse]: the status line and headers are read, but the
     * body is left on the wire. The connection is disconnected when the response stream is closed,
     * or here if the response can't be handed over. 301/302/303/307/308 redirects are followed
     * here when [followRedirects] is set. The blocking work runs on [Dispatchers.IO].
     */
    suspend fun openResponse(
        url: String,
        method: String,
        headers: Map<String, Any>?,
        body: ByteArray?,
        followRedirects: Boolean,
        sslSocketFactory: SSLSocketFactory?,
        readTimeoutMs: Int = 30_000,
    ): OpenResponse = withContext(Dispatchers.IO) {
        // At most 8 hops are followed; with following off the limit is 0, so the first redirect
        // response is returned as is.
        val maxRedirects = if (followRedirects) 8 else 0
        var current = url
        var curMethod = method
        var curBody = body
        var curHeaders = headers
        var hops = 0
        while (true) {
            // A fresh connection is opened for every hop, and each failed or redirected one is
            // disconnected in the finally block below.
            val conn = (URL(current).openConnection() as HttpURLConnection).apply {
                requestMethod = curMethod
                this.readTimeout = readTimeoutMs
                connectTimeout = 10_000
                // The JDK must not follow redirects itself, because this loop rewrites the method,
                // body and headers on each hop.
                instanceFollowRedirects = false
                // The custom factory applies only to HTTPS connections; a plain HTTP hop ignores
                // it.
                sslSocketFactory?.let { if (this is HttpsURLConnection) this.sslSocketFactory = it }
                // An Iterable value becomes repeated header lines, any other value replaces
                // earlier ones, and nulls, whether values or list items, are skipped.
                curHeaders?.forEach { (key, value) ->
                    when (value) {
                        null -> {}
                        is Iterable<*> -> value.forEach { item -> if (item != null) addRequestProperty(key, item.toString()) }
                        else -> setRequestProperty(key, value.toString())
                    }
                }
            }
            // This is set just before a response takes the connection; until then, any return or
            // throw lets finally disconnect it.
            var ownershipTransferred = false
            try {
                // A body method with nothing to send still writes an empty body so a
                // Content-Length goes out.
                val payload = curBody?.takeIf { it.isNotEmpty() }
                    ?: if (curMethod == "POST" || curMethod == "PUT" || curMethod == "PATCH") ByteArray(0) else null
                if (payload != null) {
                    conn.doOutput = true
                    conn.outputStream.use { it.write(payload) }
                }
                // Reading the status sends the request, and on a timeout or a refused connection
                // it throws, so finally disconnects.
                val code = conn.responseCode
                // Location is meaningful only on a redirect status; an empty one counts as none.
                val location = if (code in 301..303 || code == 307 || code == 308) {
                    conn.getHeaderField("Location")?.takeIf { it.isNotEmpty() }
                } else {
                    null
                }
                // 301/302/303 turn a non-GET/HEAD request into a body-less GET; 307/308 keep
                // method and body.
                val converted = (code == 301 || code == 302 || code == 303) && curMethod != "GET" && curMethod != "HEAD"
                // Past the redirect limit (or with following off) the redirect response itself is
                // handed back.
                if (location != null && hops < maxRedirects) {
                    val nextMethod = if (converted) "GET" else curMethod
                    val nextBody = if (converted) null else curBody
                    if (converted) {
                        // The converted GET carries no entity, so its entity headers are dropped.
                        curHeaders = curHeaders?.filterKeys { name ->
                            !(name.equals("Content-Type", ignoreCase = true) ||
                                name.equals("Content-Length", ignoreCase = true))
                        }
                    }
                    val previousUrl = URL(current)
                    val nextUrl = URL(previousUrl, location)
                    if (!sameOrigin(previousUrl, nextUrl)) {
                        // Credentials are scoped to the origin they were given for, so they are
                        // not carried to another scheme, host or port.
                        curHeaders = curHeaders?.filterKeys { name ->
                            !(name.equals("Authorization", ignoreCase = true) ||
                                name.equals("Proxy-Authorization", ignoreCase = true) ||
                                name.equals("Cookie", ignoreCase = true))
                        }
                    }
                    current = nextUrl.toString()
                    curMethod = nextMethod
                    curBody = nextBody
                    // The redirected connection is released by finally when continue leaves the
                    // try.
                    hops++
                    continue
                }
                val statusDescription = conn.responseMessage.orEmpty()
                // The status line comes under a null key, which is left out.
                val headerFields = conn.headerFields.filterKeys { it != null }
                val isError = code >= 400
                // For status 400 and up the body comes from errorStream, which can be null when
                // the server sent none.
                val rawStream = if (isError) conn.errorStream else conn.inputStream
                if (rawStream == null) {
                    // No body to stream: release the connection now.
                    conn.disconnect()
                    ownershipTransferred = true
                    return@withContext OpenResponse(
                        statusCode = code,
                        statusDescription = statusDescription,
                        isError = isError,
                        finalUrl = current,
                        contentLength = 0L,
                        contentEncoding = null,
                        stream = EMPTY_BYTES.inputStream(),
                        headerFields = headerFields,
                    )
                }
                // From here the stream owns the connection, and closing the stream disconnects it.
                val stream = DisconnectingStream(conn, rawStream)
                ownershipTransferred = true
                return@withContext OpenResponse(
                    statusCode = code,
                    statusDescription = statusDescription,
                    isError = isError,
                    finalUrl = current,
                    contentLength = conn.contentLengthLong,
                    contentEncoding = conn.getHeaderField("Content-Encoding"),
                    stream = stream,
                    headerFields = headerFields,
                )
            } finally {
                if (!ownershipTransferred) conn.disconnect()
            }
        }
        // The loop only ends by returning or throwing; this gives the block its result type.
        @Suppress("UNREACHABLE_CODE") throw IllegalStateException()
    }

    /**
     * Read the body of an [openResponse] as UTF-8 text, capped at [maxBytes]. A body over the cap
     * or a failed read is reported as an [IOException] naming the URL and the bytes read so far.
     */
    internal fun readBodyText(response: OpenResponse, maxBytes: Long = 16_777_216L): String {
        val finalUrl = response.finalUrl
        return try {
            String(
                drainFully(
                    response.stream, response.contentLength, response.isIdentityEncoding,
                    maxBytes,
                ),
                Charsets.UTF_8,
            )
        } catch (e: BodyTooLargeException) {
            // Both catches rethrow as plain IOException so callers need only one catch, and the
            // message keeps the URL and the count already read.
            throw IOException("Response body from $finalUrl exceeds $maxBytes bytes after ${e.bytesRead} bytes", e)
        } catch (e: BodyReadException) {
            throw IOException("Failed to read response body from $finalUrl after ${e.bytesRead} bytes", e)
        }
    }


    internal fun sameOrigin(a: URL, b: URL): Boolean {
        val portA = if (a.port != -1) a.port else a.defaultPort
        val portB = if (b.port != -1) b.port else b.defaultPort
        return a.protocol.equals(b.protocol, ignoreCase = true) &&
            a.host.equals(b.host, ignoreCase = true) &&
            portA == portB
    }

    internal val EMPTY_BYTES = ByteArray(0)

    /** Thrown when a body exceeds the byte cap. Carries the running byte count so callers can
     *  report it. */
    internal class BodyTooLargeException(val bytesRead: Long, limit: Long) :
        IOException("Response body of at least $bytesRead bytes exceeds limit of $limit bytes")

    /** Reads from [input] while counting every byte against the optional [maxBytes] cap. */
    internal class BodyReader(val input: InputStream, val maxBytes: Long?) {
        var bytesRead = 0L

        // The cap is checked after the bytes are counted, so the reported count can pass the limit
        // by up to one read.
        fun account(n: Int) {
            bytesRead += n
            val limit = maxBytes
            if (limit != null && bytesRead > limit) throw BodyTooLargeException(bytesRead, limit)
        }

        // Fill `buffer` from `start` to its end (unless the stream ends short). Accounts every
        // read byte against the cap and wraps IOException as BodyReadException so the byte count
        // survives the re-throw.
        fun fill(start: Int, buffer: ByteArray): Int {
            var pos = start
            while (pos < buffer.size) {
                val n = try {
                    input.read(buffer, pos, buffer.size - pos)
                } catch (e: IOException) {
                    throw BodyReadException(bytesRead, e)
                }
                // A negative count means end of stream; the filled position is returned even when
                // the buffer isn't full.
                if (n < 0) break
                pos += n
                account(n)
            }
            return pos
        }
    }

    /**
     * Read a body to EOF. When an identity-encoded body declares a Content-Length of up to 1 MiB,
     * that many bytes are read into one exactly-sized array first; anything beyond it, or a body of
     * unknown length, is read in 64 KiB chunks that are joined at the end. The optional [maxBytes]
     * cap is enforced on every read.
     */
    internal fun drainFully(stream: InputStream, contentLength: Long?, isIdentity: Boolean, maxBytes: Long?): ByteArray {
        val reader = BodyReader(stream, maxBytes)

        // Correctly-sized fast path: one allocation.
        var head: ByteArray? = null
        var headLength = 0
        // The declared length is trusted only for identity encoding up to 1 MiB, which keeps
        // toInt() safe and limits how much a wrong header can pre-allocate.
        if (isIdentity && contentLength != null && contentLength > 0L && contentLength <= 1_048_576L) {
            val exact = ByteArray(contentLength.toInt())
            val filled = reader.fill(0, exact)
            // A body shorter than declared returns just the filled prefix.
            if (filled < exact.size) return exact.copyOf(filled)
            head = exact
            headLength = filled
        }

        // Chunked accumulation for unknown-length bodies and anything past the declared length.
        val chunkSize = 65_536
        val chunks = mutableListOf<ByteArray>()
        var sum = 0L
        while (true) {
            // Sniff one byte to detect EOF without allocating a full chunk. Wrap IOException so
            // the retained count survives the re-throw.
            val first = try {
                // This read goes straight to the stream, so the byte is counted by the account
                // call below, not by fill.
                stream.read()
            } catch (e: IOException) {
                throw BodyReadException(reader.bytesRead, e)
            }
            if (first < 0) break
            reader.account(1)
            val chunk = ByteArray(chunkSize)
            chunk[0] = first.toByte()
            val filledTotal = reader.fill(1, chunk)
            val produced = if (filledTotal == chunkSize) chunk else chunk.copyOf(filledTotal)
            chunks.add(produced)
            sum += produced.size
            // A short chunk means the stream ended, so no more reads are tried.
            if (filledTotal < chunkSize) break
        }

        if (head != null) {
            // If the body matched its declared length exactly, the exact array is returned without
            // copying.
            if (chunks.isEmpty()) return head
        } else {
            if (chunks.isEmpty()) return EMPTY_BYTES
            if (chunks.size == 1) return chunks[0]
        }

        // Several parts: copy into one correctly-sized result to return a single array.
        val total = headLength + sum
        // Past Int.MAX_VALUE bytes no single array can hold the body, which happens only when
        // maxBytes is null or very large.
        if (total > Int.MAX_VALUE.toLong()) {
            throw IOException("Response body of $total bytes cannot be returned as a single array")
        }
        val result = ByteArray(total.toInt())
        head?.copyInto(result, 0, 0, headLength)
        var offset = headLength
        for (c in chunks) {
            c.copyInto(result, offset)
            offset += c.size
        }
        return result
    }

    /** Wraps an IOException from reading a response body. Carries the byte count so the caller's
     *  catch block can report it. */
    internal class BodyReadException(val bytesRead: Long, cause: IOException) : IOException(cause)

    internal data class RedirectStep(val url: String, val method: String, val body: ByteArray?, val count: Int)

    sealed class InternalResult

    /**
     * A response whose body is still on the wire in [stream]; closing the stream releases the
     * connection. [contentLength] is null when unknown. The second constructor takes the
     * Content-Encoding header and a length of -1 for unknown.
     */
    internal class OpenResponse(
        val statusCode: Int,
        val statusDescription: String,
        val headerFields: Map<String, List<String>>,
        val finalUrl: String,
        val stream: InputStream,
        val contentLength: Long?,
        val isIdentityEncoding: Boolean,
        val isError: Boolean = statusCode >= 400,
    ) {
        constructor(
            statusCode: Int, statusDescription: String, isError: Boolean, finalUrl: String, contentLength: Long,
            contentEncoding: String?, stream: InputStream, headerFields: Map<String, List<String>> = emptyMap(),
        ) : this(
            statusCode, statusDescription, headerFields, finalUrl, stream, contentLength.takeIf { it >= 0L },
            contentEncoding.isNullOrBlank() || contentEncoding.trim().equals("identity", ignoreCase = true), isError,
        )
    }

    /** A response stream whose close also disconnects its connection. */
    internal class DisconnectingStream(
        private val conn: HttpURLConnection,
        private val wrapped: InputStream,
    ) : InputStream() {
        override fun read(): Int = wrapped.read()
        override fun read(b: ByteArray, off: Int, len: Int): Int = wrapped.read(b, off, len)
        override fun available(): Int = wrapped.available()
        override fun close() {
            // A close failure is swallowed so the disconnect below still runs.
            try { wrapped.close() } catch (_: java.io.IOException) { /* teardown-after-abort noise */ }
            conn.disconnect()
        }
    }
}
