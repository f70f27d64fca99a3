/*
 * Adapts SSL sockets that android.net.ssl.SSLSockets supports, setting and reading the negotiated
 * ALPN protocol; whether the adapter is available is decided by the SupportCheck held in the
 * companion.
 */
package ssl.adapter

import android.net.ssl.SSLSockets
import app.im.push.SupportCheck
import net.ProtocolNames
import java.io.IOException
import javax.net.ssl.SSLSocket

class AndroidSocketAdapter : PlatformSocketAdapter {

    override fun isSupported(socket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(socket)
    }

    override fun isAvailable(): Boolean {
        return companion.isSupported()
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        val applicationProtocol = socket.applicationProtocol

        // Null and empty both mean no protocol was negotiated, so callers see only null for that
        // case.
        return if (applicationProtocol == null || applicationProtocol == "") {
            null
        } else {
            applicationProtocol
        }
    }

    override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<String>) {
        try {
            SSLSockets.setUseSessionTickets(socket, true)
            // sslParameters is read, changed and written back, because changing the returned
            // object alone does not reach the socket.
            val parameters = socket.sslParameters
            parameters.applicationProtocols = ProtocolNames.alpnNames(protocols).toTypedArray()
            socket.sslParameters = parameters
        } catch (e: IllegalArgumentException) {
            // SSLSockets throws IllegalArgumentException for sockets it does not support; it is
            // rewrapped as IOException so it follows the I/O error path.
            throw IOException("Android internal error", e)
        }

    }

    companion object {
        @JvmField
        val companion: SupportCheck = SupportCheck(13, 0)
    }
}
