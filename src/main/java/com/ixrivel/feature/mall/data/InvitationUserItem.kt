/*
 * Invited user shaped for display, with role flags and a ready join-time label.
 */
package com.ixrivel.feature.mall.data

data class InvitationUserItem(
    val invitationId: Long,
    val userId: Long,
    val nickname: String,
    val remark: String?,
    val avatar: String?,
    val maskedPhone: String,
    val isSpirit: Boolean,
    val isMerchant: Boolean,
    val joinTimeLabel: String
) {
    fun displayName(): String = if (!remark.isNullOrBlank()) "$nickname（${remark.trim()}）" else nickname

    /**
     * Start index of the remark suffix in displayName(), or -1 when there is none; for example,
     * nickname "Li" with remark " A " gives "Li（A）" and 2.
     */
    fun remarkSpanStart(): Int = if (!remark.isNullOrBlank()) nickname.length else -1
}
