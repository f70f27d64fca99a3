/*
 * Adapts an X509TrustManager to OkHttp's TrustRootIndex by reflectively calling a lookup method on
 * it that finds the trust anchor for a certificate's issuer.
 */
package net.ralmero

import okhttp3.internal.tls.TrustRootIndex
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

data class CustomTrustRootIndex(
    private val trustManager: X509TrustManager,
    private val findByIssuerAndSignatureMethod: Method
) : TrustRootIndex {

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        return try {
            // The anchor's certificate is returned; a lookup that throws means no matching issuer
            // and gives null, while an inaccessible method is raised as an AssertionError.
            val trustAnchor = findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor
            trustAnchor.trustedCert
        } catch (e: IllegalAccessException) {
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // The lookup throws when no trusted issuer matches
            null
        }
    }
}
