/*
 * Holds the handshake exchange reply (session token, encrypted symmetric key, key confirmation,
 * expiry) as Gson-mapped fields, each defaulting to empty or zero.
 */
package com.ixrivel.core.security.crypto

import com.google.gson.annotations.SerializedName

data class CryptoHandshakeExchangeData(
    @SerializedName("sessionToken")
    val sessionToken: String = "",
    @SerializedName("encryptedSymmetricKey")
    val encryptedSymmetricKey: String = "",
    @SerializedName("keyConfirm")
    val keyConfirm: String = "",
    @SerializedName("expiresIn")
    val expiresIn: Int = 0
)
