/*
 * Holds one selectable bank entry with its id, name and code.
 */
package com.ixrivel.feature.mall.data

data class WalletBankItemData(
    val bankId: Long = 0L,
    val bankName: String? = null,
    val bankCode: String? = null,
)
