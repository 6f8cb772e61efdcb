package com.calrivik.library.network;

import java.util.LinkedHashMap;

/**
 * Raw HTTP response with body as bytes.
 *
 * @property status HTTP status code (e.g. 200, 404)
 * @property bytes Body as ByteArray
 * @property headers Response headers
 * @property url Response URL
 *
 * The status message passed to the constructor is not kept.
 */
public final class RawResponse {
    public final int status;
    public final byte[] bytes;
    public final LinkedHashMap headers;
    public final String url;

    /**
     * The body array and header map are stored as passed, without copying.
     */
    public RawResponse(int status, String statusMessage, byte[] bytes, LinkedHashMap headers, String url) {
        this.status = status;
        this.bytes = bytes;
        this.headers = headers;
        this.url = url;
    }
}
