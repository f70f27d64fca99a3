/*
 * Holds one immutable snapshot of an invite screen's state: the user's code, inviter, bind form,
 * role-filtered invitee list with paging flags, submit flags and an error message. Every default
 * gives the empty starting state.
 */
package com.ixrivel.feature.mall.model

import invitation.InvitationScope
import com.ixrivel.feature.mall.data.InvitationUserItem

/**
 * Being a data class, a change is made by copying with new field values.
 */
data class MallInviteUserUiState(
    val inviteCode: String = "",
    val editable: Boolean = false,
    val editCodeSubmitting: Boolean = false,
    val inviter: InvitationUserItem? = null,
    val showBindForm: Boolean = false,
    val bindInput: String = "",
    val bindSubmitting: Boolean = false,
    val invitees: List<InvitationUserItem> = emptyList(),
    val allInviteeTotal: Int = 0,
    val inviteeTotal: Int = 0,
    val roleFilter: InvitationScope = InvitationScope.ALL,
    val hasMoreInvitees: Boolean = false,
    val inviteeLoading: Boolean = false,
    val inviteeLoadMoreFailed: Boolean = false,
    val firstScreenSettled: Boolean = false,
    val remarkSubmitting: Boolean = false,
    val errorToast: String? = null,
)
