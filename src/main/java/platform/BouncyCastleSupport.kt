package platform

class BouncyCastleSupport {
    companion object {
        /** True when BouncyCastle's JSSE provider is on the class path. */
        fun isSupported(): Boolean = try {
            Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, BouncyCastleSupport::class.java.classLoader)
            true
        } catch (_: ClassNotFoundException) {
            false
        }
    }
}
