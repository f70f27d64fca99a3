/*
 * Turns a peer certificate chain into the chain the platform trust manager accepts, using the
 * Android trust manager extensions and reporting rejection as a peer verification failure.
 */
package ssl.adapter

import android.net.http.X509TrustManagerExtensions
import common.ChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 * A chain cleaner that delegates to [X509TrustManagerExtensions.checkServerTrusted].
 */
class AndroidCertificateChainCleaner(
        val trustManager: X509TrustManager,
        val extensions: X509TrustManagerExtensions
) : ChainCleaner() {

    @Suppress("UNCHECKED_CAST")
    override fun search(hostname: String, chain: List<Certificate>): List<Certificate> {
        try {
            val certs = (chain as List<X509Certificate>).toTypedArray()
            // Returns the chain the platform validated for this hostname with auth type "RSA",
            // which can differ from the chain the peer sent.
            return extensions.checkServerTrusted(certs, "RSA", hostname)
        } catch (ce: CertificateException) {
            // Rethrown as SSLPeerUnverifiedException with the original as its cause, so callers
            // get the TLS peer error type.
            val result = SSLPeerUnverifiedException(ce.message)
            result.initCause(ce)
            throw result
        }

    }

    /**
     * Equality and hashCode both rest on the identity of trustManager alone; extensions are
     * ignored by both.
     */
    override fun equals(other: Any?): Boolean {
        return other is AndroidCertificateChainCleaner && other.trustManager === trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }
}
