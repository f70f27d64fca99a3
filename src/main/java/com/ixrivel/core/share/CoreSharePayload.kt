/*
 * Describes four kinds of shareable content as a sealed payload type and turns each kind into a
 * CoreShareCardUiModel for display. A payload is built or decoded, then toCardUiModel(context)
 * maps it to a card. The mapping pulls labels and fallback text from the Context's string
 * resources, formats prices and trims descriptions. The when over the sealed class has no else
 * branch, so adding a variant makes the compiler demand a new card mapping here.
 */
package com.ixrivel.core.share

import android.content.Context

sealed class CoreSharePayload {
    /**
     * A type flag isYouvision counts only when it is exactly 1. A feedType of "video" in any
     * letter case turns on the play icon.
     */
    data class Feed(
        val feedId: String,
        val feedType: String,
        val description: String,
        val imageUrl: String,
        val isYouvision: Int = 0,
        val targetUserId: String = ""
    ) : CoreSharePayload()

    /**
     * The price is kept as the raw string and is only formatted when the card is built.
     */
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

    /**
     * Every field except title has a default. A blank title is replaced only at display time, not
     * when the payload is created.
     */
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


const val SECURITY_GUARD_FEED_ID = "__spirit_security_guard__"

/**
 * Traced examples: " 12.5 " gives "¥12.5", "¥8" stays "¥8", and "   " gives "". A sign placed
 * after leading text is not detected.
 */
private fun formatSharePrice(raw: String): String {
    val trimmed = raw.trim()
    if (trimmed.isEmpty()) return ""
    return if (trimmed.startsWith("¥")) trimmed else "¥$trimmed"
}

/**
 * Only the value 1 selects the youvision label. The values 0, 2 and -1 all fall to the recommend
 * label.
 */
fun feedShareCardTypeLabel(context: Context, isYouvision: Int): String {
    return context.getString(
        if (isYouvision == 1) {
            R.string.core_inapp_share_product_card_type_youvision
        } else {
            R.string.core_inapp_share_product_card_type_recommend
        },
    )
}

/** Trims [price] and prefixes the yuan sign when it is missing; empty input gives an empty string. */
fun formatSharePriceForUi(price: String): String = formatSharePrice(price)

/**
 * Whitespace is trimmed first, so "  hi " gives "hi", while "" or "   " gives the default
 * description resource.
 */
fun resolveFeedShareMessageText(context: Context, description: String): String {
    val trimmed = description.trim()
    return if (trimmed.isBlank()) context.getString(R.string.core_inapp_share_product_card_description_default) else trimmed
}

/**
 * The card shape is fixed per variant: only Group gets a circular image, only Product gets a
 * subtitle, and only video feeds show the play icon.
 */
internal fun CoreSharePayload.toCardUiModel(context: Context): CoreShareCardUiModel {
    return when (this) {
        is CoreSharePayload.Product -> CoreShareCardUiModel(
            kind = CoreShareCardKind.PRODUCT,
            mediaUrl = imageUrl,
            mediaCircle = false,
            title = title,
            subtitle = formatSharePriceForUi(price),
            showPlayIcon = false,
            typeLabel = context.getString(R.string.core_inapp_share_product_card_type),
        )
        is CoreSharePayload.Feed -> {
            CoreShareCardUiModel(
                kind = CoreShareCardKind.FEED,
                mediaUrl = imageUrl,
                mediaCircle = false,
                title = resolveFeedShareMessageText(context, description),
                subtitle = null,
                showPlayIcon = feedType.equals("video", ignoreCase = true),
                typeLabel = feedShareCardTypeLabel(context, isYouvision),
            )
        }
        is CoreSharePayload.Group -> CoreShareCardUiModel(
            kind = CoreShareCardKind.GROUP,
            mediaUrl = groupAvatar,
            mediaCircle = true,
            title = groupName,
            subtitle = null,
            showPlayIcon = false,
            typeLabel = context.getString(R.string.core_inapp_share_product_card_type_group),
        )
        is CoreSharePayload.SecurityGuard -> {
            // ifBlank treats empty and whitespace-only titles alike. The other variants pass their
            // title or name through unchanged, even when it is empty.
            val title = this.title.ifBlank { context.getString(R.string.core_inapp_share_result_security_guard_map_fallback) }
            CoreShareCardUiModel(
                kind = CoreShareCardKind.SECURITY_GUARD,
                mediaUrl = mapImageUrl,
                mediaCircle = false,
                title = title,
                subtitle = null,
                showPlayIcon = false,
                typeLabel = context.getString(R.string.core_inapp_share_result_security_guard_type_label),
            )
        }
    }
}
