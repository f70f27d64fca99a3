package common

import java.security.cert.Certificate

/** Turns a server's certificate chain into the trusted chain for a host. */
abstract class ChainCleaner {
    abstract fun search(hostname: String, chain: List<Certificate>): List<Certificate>
}
