package com.ixrivel.feature.im.data.dto

/**
 * 联系人匹配请求
 */
data class ContactMatchRequest(
    val hashes: List<String>,
    val version: Int,
)
