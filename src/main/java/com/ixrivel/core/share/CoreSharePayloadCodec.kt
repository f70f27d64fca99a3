/*
 * Serialises share payloads into an Android Bundle and rebuilds them. A kind tag picks the
 * variant, and each property is stored under a key equal to its name. toBundle and fromBundle must
 * agree on keys and value types, because a typed getter finds nothing when the stored type
 * differs. Decoding is lenient: missing strings become "", missing numbers become 0, and a missing
 * or unknown kind yields null.
 */
package com.ixrivel.core.share

import android.os.Bundle
import androidx.core.os.bundleOf

object CoreSharePayloadCodec {
    /**
     * fromBundle reads this tag first, and its value decides which keys are looked up next.
     */
    private const val ARG_KIND = "share_kind"

    /**
     * If one of these tag values is changed, bundles written with the old value decode to null.
     */
    private const val KIND_FEED = "feed"
    private const val KIND_PRODUCT = "product"
    private const val KIND_GROUP = "group"
    private const val KIND_SECURITY_GUARD = "security_guard"

    /**
     * Each variant writes its kind tag plus all of its properties. isYouvision is stored as an
     * Int, sharerId as a Long, and the rest as Strings. A round trip through fromBundle should
     * therefore give back an equal data class.
     */
    fun toBundle(payload: CoreSharePayload): Bundle {
        return when (payload) {
            is CoreSharePayload.Feed -> bundleOf(
                ARG_KIND to KIND_FEED,
                "feedId" to payload.feedId,
                "feedType" to payload.feedType,
                "description" to payload.description,
                "imageUrl" to payload.imageUrl,
                "isYouvision" to payload.isYouvision,
                "targetUserId" to payload.targetUserId
            )

            is CoreSharePayload.Product -> bundleOf(
                ARG_KIND to KIND_PRODUCT,
                "productId" to payload.productId,
                "shopId" to payload.shopId,
                "title" to payload.title,
                "imageUrl" to payload.imageUrl,
                "price" to payload.price,
                "sharerId" to payload.sharerId
            )

            is CoreSharePayload.Group -> bundleOf(
                ARG_KIND to KIND_GROUP,
                "groupId" to payload.groupId,
                "groupName" to payload.groupName,
                "groupAvatar" to payload.groupAvatar
            )

            is CoreSharePayload.SecurityGuard -> bundleOf(
                ARG_KIND to KIND_SECURITY_GUARD,
                "title" to payload.title,
                "mapImageUrl" to payload.mapImageUrl,
                "sharerId" to payload.sharerId,
                "orderId" to payload.orderId,
                "orderNo" to payload.orderNo,
                "token" to payload.token,
                "shareUrl" to payload.shareUrl
            )
        }
    }

    /**
     * Returns null when the kind tag is absent or not one of the four known values. Callers must
     * handle that case.
     */
    fun fromBundle(bundle: Bundle): CoreSharePayload? {
        return when (bundle.getString(ARG_KIND)) {
            KIND_FEED -> CoreSharePayload.Feed(
                feedId = bundle.getString("feedId").orEmpty(),
                feedType = bundle.getString("feedType").orEmpty(),
                description = bundle.getString("description").orEmpty(),
                imageUrl = bundle.getString("imageUrl").orEmpty(),
                isYouvision = bundle.getInt("isYouvision", 0),
                // A blank string falls back to a positive Long stored under the same key
                targetUserId = bundle.getString("targetUserId").orEmpty().ifBlank {
                    // Example: a Long 42 under this key makes getString give null, so the result
                    // is "42". A stored 0 or -5 gives "".
                    bundle.getLong("targetUserId", 0L).takeIf { it > 0 }?.toString().orEmpty()
                }
            )

            KIND_PRODUCT -> CoreSharePayload.Product(
                productId = bundle.getString("productId").orEmpty(),
                // A blank string falls back to a positive Long stored under the same key
                shopId = bundle.getString("shopId").orEmpty().ifBlank {
                    // The same rule holds here: a Long shopId of 7 becomes "7", and a non-positive
                    // or missing value becomes "".
                    bundle.getLong("shopId", 0L).takeIf { it > 0 }?.toString().orEmpty()
                },
                title = bundle.getString("title").orEmpty(),
                imageUrl = bundle.getString("imageUrl").orEmpty(),
                price = bundle.getString("price").orEmpty(),
                sharerId = bundle.getLong("sharerId", 0L)
            )

            KIND_GROUP -> CoreSharePayload.Group(
                groupId = bundle.getString("groupId").orEmpty(),
                groupName = bundle.getString("groupName").orEmpty(),
                groupAvatar = bundle.getString("groupAvatar").orEmpty()
            )

            // The title may decode as "", and toCardUiModel then substitutes the fallback map
            // title. A missing sharerId decodes to 0.
            KIND_SECURITY_GUARD -> CoreSharePayload.SecurityGuard(
                title = bundle.getString("title").orEmpty(),
                mapImageUrl = bundle.getString("mapImageUrl").orEmpty(),
                sharerId = bundle.getLong("sharerId", 0L),
                orderId = bundle.getString("orderId").orEmpty(),
                orderNo = bundle.getString("orderNo").orEmpty(),
                token = bundle.getString("token").orEmpty(),
                shareUrl = bundle.getString("shareUrl").orEmpty()
            )

            else -> null
        }
    }
}
