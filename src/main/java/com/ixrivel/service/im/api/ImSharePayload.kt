/*
 * Models the four kinds of content that can be shared into IM as a sealed hierarchy of data
 * classes, so a when over it can be exhaustive without an else branch.
 */
package com.ixrivel.service.im.api

sealed class ImSharePayload {
    data class Product(
        val productId: String,
        val shopId: String = "",
        val title: String,
        val imageUrl: String,
        val price: String,
        val sharerId: Long
    ) : ImSharePayload()

    data class Feed(
        val feedId: String,
        val feedType: String,
        val description: String,
        val imageUrl: String,
        // 是否为优视帖子，默认0（普通帖子）
        val isYouvision: Int = 0,
        // 目标用户ID
        val targetUserId: String = "",
    ) : ImSharePayload()

    data class Group(
        val groupId: String,
        val groupName: String,
        val groupAvatar: String
    ) : ImSharePayload()

    /**
     * Only title is required; every other field defaults to empty or zero, so a guard card can be
     * built from the title alone.
     */
    data class SecurityGuard(
        val orderId: String = "",
        val orderNo: String = "",
        val title: String,
        val mapImageUrl: String = "",
        val sharerId: Long = 0,
        val token: String = "",
        val shareUrl: String = ""
    ) : ImSharePayload()
}
