/*
 * Gson-mapped request body pairing a handshake token with an encrypted payload; both are required.
 */
package com.ixrivel.core.security.crypto

import com.google.gson.annotations.SerializedName

data class CryptoHandshakeExchangeRequest(
    @SerializedName("handshakeToken")
    val handshakeToken: String,
    @SerializedName("encryptedPayload")
    val encryptedPayload: String
)
