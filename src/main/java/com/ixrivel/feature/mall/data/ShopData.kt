/*
 * Describes a shop for Gson parsing, with a default for every field so missing JSON keys leave
 * zero, null or false.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

/**
 * Alternate key names let several JSON spellings fill one field; available stays null when absent,
 * so unknown is distinguishable from false.
 */
data class ShopData(
    val shopId: Long = 0,
    val shopName: String? = null,
    val shopAddress: String? = null,
    val contactMobile: String? = null,
    val businessHours: String? = null,
    val shopIntro: String? = null,
    val shopLogoUrl: String? = null,
    val shopBannerUrl: String? = null,
    val favoriteCount: Int = 0,
    val productCount: Int = 0,
    val shopScore: Double = 0.0,
    @SerializedName(value = "invalid", alternate = ["expired", "isInvalid", "offShelf"])
    val invalid: Boolean = false,
    @SerializedName(value = "available", alternate = ["onShelf", "shopAvailable", "shelfOn"])
    val available: Boolean? = null,
    @SerializedName(value = "isFollowed", alternate = ["favorited"])
    val isFollowed: Boolean = false,
    @SerializedName(value = "userId", alternate = ["ownerId", "shopUserId", "merchantUserId", "ownerUserId"])
    val userId: Long = 0,
    val fansCountText: String? = null
)
