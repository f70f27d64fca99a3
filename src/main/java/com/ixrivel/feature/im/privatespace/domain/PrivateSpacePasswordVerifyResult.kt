/*
 * Holds the verifyToken returned by a password check. It stays null when the field is absent.
 */
package com.ixrivel.feature.im.privatespace.domain

import com.google.gson.annotations.SerializedName

data class PrivateSpacePasswordVerifyResult(
    @SerializedName("verifyToken") val verifyToken: String? = null
)
