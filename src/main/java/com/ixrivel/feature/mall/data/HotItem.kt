/*
 * One ranked hot-search entry that links a sort number to a product's id, name and image URL.
 */
package com.ixrivel.feature.mall.data

data class HotItem(
    val hotSearchId: String = "",
    val sortNo: Int = 0,
    val productId: String = "",
    val productName: String = "",
    val productImageUrl: String = ""
)
