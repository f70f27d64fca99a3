/*
 * Holds one saved withdrawal card. WalletApiMapper maps TYPE_BANK and TYPE_ALIPAY to bound
 * accounts and returns null for any other cardType.
 */
package com.ixrivel.feature.mall.data

data class WalletCardData(
    val cardId: Long = 0L,
    val cardType: Int = 0,
    val cardTypeText: String? = null,
    val realNameMasked: String? = null,
    val cardNumberMasked: String? = null,
    val bankName: String? = null,
    val bankBranch: String? = null,
    val reservedPhoneMasked: String? = null,
    val isDefault: Boolean = false,
) {
    companion object {
        const val TYPE_BANK = 1
        const val TYPE_ALIPAY = 2
    }
}
