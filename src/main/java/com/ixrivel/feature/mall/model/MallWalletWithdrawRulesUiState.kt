/*
 * HTML text for the rules screen plus whether a load attempt has finished.
 */
package com.ixrivel.feature.mall.model

data class MallWalletWithdrawRulesUiState(
    val contentHtml: String = "",
    val loaded: Boolean = false,
)
