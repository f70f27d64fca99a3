package com.ixrivel.feature.mall.model

/** 绑定银行卡页状态。 */
data class MallWalletBindCardUiState(
    /** 可选银行名列表。 */
    val bankNames: List<String> = emptyList(),
)
