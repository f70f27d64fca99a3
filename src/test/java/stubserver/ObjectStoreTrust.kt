package stubserver

import okhttp3.internal.tls.OkHostnameVerifier
import javax.net.ssl.HttpsURLConnection

/**
 * For a test class that uploads to the backend stand-in's object store: the device trusts the store's self-signed
 * certificate and checks host names as Android's default does ([trust]), until [untrust] puts the JVM's back.
 */
object ObjectStoreTrust {
    private val platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    fun trust() {
        System.setProperty("javax.net.ssl.trustStore", AppBackend.server.oss.trustStore().toString())
        System.setProperty("javax.net.ssl.trustStorePassword", OssRoutes.STORE_PASSWORD)
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier)
    }

    fun untrust() {
        System.clearProperty("javax.net.ssl.trustStore")
        System.clearProperty("javax.net.ssl.trustStorePassword")
        HttpsURLConnection.setDefaultHostnameVerifier(platformVerifier)
    }
}
