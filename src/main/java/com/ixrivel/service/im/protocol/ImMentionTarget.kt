/*
 * Plain value holder for one mention: user id, display name and an isAll flag that defaults to
 * false.
 */
package com.ixrivel.service.im.protocol

data class ImMentionTarget(
    val userId: Long,
    val displayName: String,
    val isAll: Boolean = false
) {
}
