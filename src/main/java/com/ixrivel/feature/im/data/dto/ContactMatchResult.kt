package com.ixrivel.feature.im.data.dto

/**
 * 联系人匹配结果
 */
data class ContactMatchResult(
    val matched: List<ContactMatchedUser>? = null,
    val uploadedCount: Int = 0,
    val matchedCount: Int = 0,
    val truncated: Boolean = false,
)
