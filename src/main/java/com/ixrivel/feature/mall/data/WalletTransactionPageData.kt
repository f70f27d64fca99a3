package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

/**
 * 钱包流水分页响应.
 */
data class WalletTransactionPageData(
    // JSON 中 `hasMore` 与 `has_more` 两种命名都接受.
    @SerializedName(value = "hasMore", alternate = ["has_more"]) val hasMore: Boolean? = null,
    val records: List<WalletTransactionData> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val size: Int = 20,
)
