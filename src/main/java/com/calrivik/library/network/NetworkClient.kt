package com.calrivik.library.network

import android.content.Context
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/** The app's HTTP entry point; [init] runs once at start, before any request. */
object NetworkClient {
    /** The trust the engines use when a request brings none of its own: the system's CA store. */
    @Volatile
    var defaultTrustManager: X509TrustManager? = null
        private set

    @Volatile
    var defaultSslSocketFactory: SSLSocketFactory? = null
        private set

    @Synchronized
    fun init(context: Context) {
        if (defaultTrustManager != null) return
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        val trustManager = factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), null)
        defaultTrustManager = trustManager
        defaultSslSocketFactory = sslContext.socketFactory
    }
}
