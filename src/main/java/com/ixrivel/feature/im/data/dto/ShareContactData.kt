/*
 * Share contact entry with nullable identity and display fields and an isSpirit flag that defaults
 * to false.
 */
package com.ixrivel.feature.im.data.dto

data class ShareContactData(
    val userId: Long? = null,
    val nickname: String? = null,
    val remark: String? = null,
    val avatar: String? = null,
    val isSpirit: Boolean = false
)
