/*
 * Closed set of invite-user events: copy invite code, remark, bind or invite-code edit success,
 * and a message toast.
 */
package com.ixrivel.feature.mall.model

sealed interface MallInviteUserEvent {
    data object CopyInviteCode : MallInviteUserEvent
    data object EditRemarkSuccess : MallInviteUserEvent
    data object BindSuccess : MallInviteUserEvent
    data object EditInviteCodeSuccess : MallInviteUserEvent
    data class Toast(val message: String) : MallInviteUserEvent
}
