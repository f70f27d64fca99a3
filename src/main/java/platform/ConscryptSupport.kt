package platform

import org.conscrypt.Conscrypt

object ConscryptSupport {
    /** True when Conscrypt's classes and its native library can be loaded. */
    val isSupported: Boolean
        get() = try {
            Conscrypt.isAvailable()
        } catch (_: Throwable) {
            false
        }
}
