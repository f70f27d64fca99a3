package ssl.adapter

import javax.net.ssl.SSLSocket

/** One kind of TLS socket (platform, Conscrypt, BouncyCastle): whether it applies, and its ALPN calls. */
interface PlatformSocketAdapter {
    fun isSupported(socket: SSLSocket): Boolean

    fun isAvailable(): Boolean

    fun getSelectedProtocol(socket: SSLSocket): String?

    fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<String>)
}
