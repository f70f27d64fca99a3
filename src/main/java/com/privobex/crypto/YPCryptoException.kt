package com.privobex.crypto

/**
 * Thrown when a cryptographic operation fails.
 */
open class YPCryptoException : RuntimeException {
    /**
     * It is unchecked because it extends RuntimeException, so callers are not forced to catch it.
     */
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
