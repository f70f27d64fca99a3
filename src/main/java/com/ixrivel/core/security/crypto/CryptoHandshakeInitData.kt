/*
 * Gson-mapped handshake initiation data, a handshake token and server public key, both defaulting
 * to empty strings.
 */
package com.ixrivel.core.security.crypto

import com.google.gson.annotations.SerializedName

data class CryptoHandshakeInitData(
    @SerializedName("handshakeToken")
    val handshakeToken: String = "",
    @SerializedName("serverPublicKey")
    val serverPublicKey: String = ""
)
