/*
 * Converts a core share payload into the IM payload of the same kind, with one when branch per
 * subtype copying fields by name.
 */
package com.ixrivel.service.im.api

import app.oss.OssAccessHelper

import com.ixrivel.core.share.CoreSharePayload

/**
 * Image fields (imageUrl, groupAvatar, mapImageUrl) go through OssAccessHelper.objectKeyOf, so the
 * IM payload holds its result rather than the original URL; every other field is copied unchanged.
 * The when is an expression without else, so a new core subtype needs a branch here.
 */
fun CoreSharePayload.toImSharePayload(): ImSharePayload =
    when (this) {
        is CoreSharePayload.Product -> ImSharePayload.Product(
            productId = productId,
            shopId = shopId,
            title = title,
            imageUrl = OssAccessHelper.objectKeyOf(imageUrl),
            price = price,
            sharerId = sharerId
        )

        is CoreSharePayload.Feed -> ImSharePayload.Feed(
            feedId = feedId,
            feedType = feedType,
            description = description,
            imageUrl = OssAccessHelper.objectKeyOf(imageUrl),
            // 直接透传核心分享内容的优视标识
            isYouvision = isYouvision,
            targetUserId = targetUserId
        )

        is CoreSharePayload.Group -> ImSharePayload.Group(
            groupId = groupId,
            groupName = groupName,
            groupAvatar = OssAccessHelper.objectKeyOf(groupAvatar)
        )

        is CoreSharePayload.SecurityGuard -> ImSharePayload.SecurityGuard(
            orderId = orderId,
            orderNo = orderNo,
            title = title,
            mapImageUrl = OssAccessHelper.objectKeyOf(mapImageUrl),
            sharerId = sharerId,
            token = token,
            shareUrl = shareUrl
        )
    }
