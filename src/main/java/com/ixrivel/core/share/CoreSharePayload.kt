package com.ixrivel.core.share

/**
 * Every subclass needs a matching kind in CoreSharePayloadCodec; toBundle's when is exhaustive, so
 * a new subclass won't compile until it is added there.
 */
sealed class CoreSharePayload {
    data class Feed(
        val feedId: String,
        val feedType: String,
        val description: String,
        val imageUrl: String,
        val isYouvision: Int = 0,
        val targetUserId: String = ""
    ) : CoreSharePayload()

    data class Product(
        val productId: String,
        val shopId: String = "",
        val title: String,
        val imageUrl: String,
        val price: String,
        val sharerId: Long
    ) : CoreSharePayload()

    data class Group(
        val groupId: String,
        val groupName: String,
        val groupAvatar: String
    ) : CoreSharePayload()

    data class SecurityGuard(
        val title: String,
        val mapImageUrl: String = "",
        val sharerId: Long = 0L,
        val orderId: String = "",
        val orderNo: String = "",
        val token: String = "",
        val shareUrl: String = ""
    ) : CoreSharePayload()
}
