@file:JvmName("ProductDataKt")

package com.ixrivel.feature.mall.data

// Gson can leave declared non-null fields as null; replace them with empty values.
fun ProductData.withGsonNullsNormalized(): ProductData {
    // Call after Gson parsing and before reading these fields; cornerTag and productSubtitle stay
    // nullable, and numeric fields keep what Gson set.
    return copy(
        primaryImageUrl = primaryImageUrl ?: "",
        sliderImageUrl = sliderImageUrl ?: emptyList(),
        videoUrl = videoUrl ?: "",
        serviceLabel = serviceLabel ?: emptyList(),
        productSpec = productSpec ?: emptyList(),
        productSku = productSku ?: emptyList(),
        disabledSpecCombinations = disabledSpecCombinations ?: emptyList(),
        prodDesc = prodDesc ?: "",
        logisticsDesc = logisticsDesc ?: "",
    )
}
