package net

object ProtocolNames {
    /** The ALPN names to offer: every protocol but HTTP/1.0, which ALPN has no name for. */
    fun alpnNames(protocols: List<String>): List<String> = protocols.filter { it != "http/1.0" }
}
