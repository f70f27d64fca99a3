package com.ixrivel.feature.feed.data

import ads.OperationAd
import com.ixrivel.feature.feed.data.model.SpiritAdSlotDto

/**
 * Returns null unless slotId and imageUrl are non-blank; a blank areaCode falls back to
 * fallbackArea, and missing sizes default to 385 by 88.
 */
internal fun SpiritAdSlotDto.toOperationAd(fallbackArea: String = ""): OperationAd? {
    val sid = slotId?.trim().orEmpty()
    val ac = areaCode?.trim().orEmpty().ifEmpty { fallbackArea.trim() }
    val img = imageUrl?.trim().orEmpty()
    if (sid.isEmpty() || img.isEmpty()) return null
    return OperationAd(
        sortNo = sortNo ?: 0,
        imageWidth = imageWidth ?: 385,
        slotId = sid,
        areaCode = ac,
        imageUrl = img,
        landingUrl = landingUrl?.trim().orEmpty(),
        imageHeight = imageHeight ?: 88,
        articleTitle = articleTitle?.trim().orEmpty(),
    )
}
