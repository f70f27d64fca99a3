/*
 * Holds the bank name, code, card BIN and level recognized for a card.
 */
package com.ixrivel.feature.mall.data

data class WalletBankRecognizeData(
    val bankName: String? = null,
    val bankCode: String? = null,
    val cardBin: String? = null,
    val cardLevel: String? = null,
)
