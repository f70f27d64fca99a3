/*
 * Turns a deserialized ad-slot DTO into an OperationAd. It returns null for a slot that lacks an
 * id or an image, and fills in defaults for the other fields.
 */
@file:JvmName("MallSpiritAdSlotDtoKt")

package com.ixrivel.feature.mall.data

import ads.OperationAd

/** `slotId`、`imageUrl` 必填，其余可选。 */
fun MallSpiritAdSlotDto.toOperationAd(fallbackArea: String = ""): OperationAd? {
    val sid = slotId?.trim().orEmpty()
    // A blank or null areaCode falls back to the trimmed fallbackArea. For example, a null
    // areaCode with fallbackArea " home " gives "home".
    val area = areaCode?.trim().orEmpty().ifEmpty { fallbackArea.trim() }
    val imageUrl = this.imageUrl?.trim().orEmpty()
    // The slot is rejected when either required field is blank after trimming.
    if (sid.isEmpty() || imageUrl.isEmpty()) return null
    // The arguments are positional. A missing sortNo becomes 0, and a missing width and height
    // become 385 and 88.
    return OperationAd(
        sortNo ?: 0,
        imageWidth ?: 385,
        sid,
        area,
        imageUrl,
        landingUrl?.trim().orEmpty(),
        imageHeight ?: 88,
        articleTitle?.trim().orEmpty(),
    )
}
