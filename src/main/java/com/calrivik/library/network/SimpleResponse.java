package com.calrivik.library.network;

import java.util.LinkedHashMap;

/**
 * Simple HTTP response with body as string text.
 *
 * @property status HTTP status code (e.g. 200, 404)
 * @property statusMessage HTTP reason phrase (e.g. "OK", "Not Found")
 * @property body Body as string
 * @property headers Response headers
 * @property url Response URL
 */
public final class SimpleResponse {
    public final int status;
    public final String statusMessage;
    public final String body;
    public final LinkedHashMap headers;
    public final String url;

    public SimpleResponse(int status, String statusMessage, String body, LinkedHashMap headers, String url) {
        this.status = status;
        this.statusMessage = statusMessage;
        this.body = body;
        this.headers = headers;
        this.url = url;
    }

    /**
     * Compares every field by value; a null statusMessage, body, headers or url throws
     * NullPointerException.
     */
    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SimpleResponse) {
                SimpleResponse response = (SimpleResponse) o;
                // headers.equals compares map entries and ignores insertion order.
                if (status == response.status && statusMessage.equals(response.statusMessage)
                        && body.equals(response.body) && headers.equals(response.headers) && url.equals(response.url)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain over status, statusMessage, body, headers and url in that
        // order; it is consistent with equals.
        int m = (statusMessage.hashCode() + Integer.hashCode(status) * 31) * 31;
        m = (body.hashCode() + m) * 31;
        int i = (headers.hashCode() + m) * 31;
        return url.hashCode() + i;
    }

    @Override
    public final String toString() {
        // The full body is included, so this string can be large.
        return "SimpleResponse(status=" + status + ", statusMessage=" + statusMessage + ", body=" + body
                + ", headers=" + headers + ", url=" + url + ")";
    }
}
