/*
 * Carries the amount to withdraw and the ID of the destination card.
 */
package com.ixrivel.feature.mall.data

data class WalletWithdrawSubmitRequest(
    val amount: Double,
    val cardId: Long
)
