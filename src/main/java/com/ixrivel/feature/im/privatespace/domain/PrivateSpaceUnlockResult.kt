/*
 * Gson-mapped unlock response; every field is nullable, and saveUnlockSession ignores it when
 * privateSpaceToken is null or blank.
 */
package com.ixrivel.feature.im.privatespace.domain

import com.google.gson.annotations.SerializedName

data class PrivateSpaceUnlockResult(
    @SerializedName("privateSpaceToken") val privateSpaceToken: String? = null,
    @SerializedName("expireTime") val expireTime: String? = null,
    @SerializedName("errorData") val errorData: PrivateSpaceUnlockErrorData? = null
)
