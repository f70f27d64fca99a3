/*
 * Extensions that pass a footprint record's four text fields through the imported gsonSafe helper
 * via copy, turn a null list into an empty one, and treat non-clickable records as unavailable.
 */
@file:JvmName("FootprintDataKt")

package com.ixrivel.feature.user.data

import helpers.gsonSafe as toGsonSafe

fun FootprintRecord.withGsonSafeStrings(): FootprintRecord {
    return copy(
        productName = productName.toGsonSafe(),
        primaryImageUrl = primaryImageUrl.toGsonSafe(),
        groupLabel = groupLabel.toGsonSafe(),
        statusText = statusText.toGsonSafe(),
    )
}

val FootprintRecord.isUnavailable: Boolean
    get() = !clickable

fun List<FootprintRecord>?.withGsonSafeStrings(): List<FootprintRecord> {
    return (this ?: emptyList()).map { it.withGsonSafeStrings() }
}
