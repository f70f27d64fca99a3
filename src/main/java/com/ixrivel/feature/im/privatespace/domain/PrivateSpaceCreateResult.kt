/*
 * Gson-mapped holder for the spaceId, privateSpaceToken and expireTime keys of a create-space
 * result, all kept as strings.
 */
package com.ixrivel.feature.im.privatespace.domain

import com.google.gson.annotations.SerializedName

data class PrivateSpaceCreateResult(
    @SerializedName("spaceId")
    val spaceId: String,
    @SerializedName("privateSpaceToken")
    val privateSpaceToken: String,
    @SerializedName("expireTime")
    val expireTime: String,
)
