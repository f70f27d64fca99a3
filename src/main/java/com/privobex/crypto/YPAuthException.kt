package com.privobex.crypto

/**
 * Crypto exception that signals an authentication failure.
 */
class YPAuthException : YPCryptoException {
    /**
     * Catching YPCryptoException also catches this, since it extends that type.
     */
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
