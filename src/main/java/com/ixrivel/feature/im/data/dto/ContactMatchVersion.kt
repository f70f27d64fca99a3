package com.ixrivel.feature.im.data.dto

/**
 * 当前生效的哈希版本信息
 */
data class ContactMatchVersion(
    val version: Int = 0,
    val salt: String? = null,
)
