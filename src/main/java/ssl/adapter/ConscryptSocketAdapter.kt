/*
 * Sets and reads ALPN protocols on Conscrypt sockets through Conscrypt's static API and also turns
 * on session tickets; any other socket gets null or is left unchanged.
 */
package ssl.adapter

import net.ProtocolNames
import org.conscrypt.Conscrypt
import platform.ConscryptSupport
import javax.net.ssl.SSLSocket

/**
 * Socket adapter for sockets provided by Conscrypt.
 */
class ConscryptSocketAdapter : PlatformSocketAdapter {

    override fun isSupported(socket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(socket)
    }

    override fun isAvailable(): Boolean {
        return ConscryptSupport.isSupported
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Guarded by isSupported, so a non-Conscrypt socket yields null instead of failing.
        return if (isSupported(socket)) Conscrypt.getApplicationProtocol(socket) else null
    }

    override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<String>) {
        if (isSupported(socket)) {
            // Session tickets are switched on in the same step as the protocol list.
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(socket, ProtocolNames.alpnNames(protocols).toTypedArray())
        }
    }

    companion object {
        @JvmField
        val companion: ConscryptSocketAdapterFactory = ConscryptSocketAdapterFactory()
    }
}
