/*
 * Same ALPN adapter contract as the platform adapter, but for Bouncy Castle JSSE sockets, which
 * are recognized by their type; availability comes from BouncyCastleSupport.
 */
package ssl.adapter

import net.ProtocolNames
import org.bouncycastle.jsse.BCSSLSocket
import platform.BouncyCastleSupport
import javax.net.ssl.SSLSocket

class BouncyCastleSocketAdapter : PlatformSocketAdapter {

    override fun isSupported(socket: SSLSocket): Boolean {
        return socket is BCSSLSocket
    }

    override fun isAvailable(): Boolean {
        return BouncyCastleSupport.Companion.isSupported()
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Casts without checking, so it expects a socket for which isSupported returned true.
        val applicationProtocol = (socket as BCSSLSocket).applicationProtocol

        // An empty string and null both become null.
        return if (applicationProtocol == null || applicationProtocol == "") {
            null
        } else {
            applicationProtocol
        }
    }

    override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<String>) {
        // Other socket types are left unchanged, with no error.
        if (isSupported(socket)) {
            (socket as BCSSLSocket).also {
                // Read, change, write back: the ALPN names only take effect once parameters is
                // assigned again.
                val parameters = it.parameters
                parameters.applicationProtocols = ProtocolNames.alpnNames(protocols).toTypedArray()
                it.parameters = parameters
            }
        }
    }

    companion object {
        @JvmField
        val companion: BouncyCastleSocketAdapterFactory = BouncyCastleSocketAdapterFactory()
    }
}
