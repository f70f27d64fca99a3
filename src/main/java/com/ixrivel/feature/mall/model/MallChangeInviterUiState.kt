/*
 * Immutable screen state whose defaults describe a form that is not yet loaded or submitting.
 */
package com.ixrivel.feature.mall.model

data class MallChangeInviterUiState(
    val inviterName: String = "",
    val pendingInviteCode: String = "",
    val submitting: Boolean = false,
    val loaded: Boolean = false
)
