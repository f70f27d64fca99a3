/*
 * Models a bound withdrawal target as either a bank card or an Alipay account. Each kind maps its
 * own fields onto the shared primary and secondary titles, so a picker list can show both kinds
 * the same way through cardId and the two titles.
 */
package com.ixrivel.feature.mall.data

/**
 * 提现参数区「提现到」入口：已绑定账户的极简展示模型，用于参数区选卡。
 */
sealed class WalletWithdrawBoundAccount {
    abstract val cardId: Long
    /** 列表主标题：银行名 / 支付宝实名 */
    abstract val titlePrimary: String
    /** 列表副标题：掩码后的卡号 / 支付宝账号 */
    abstract val titleSecondary: String

    /** 银行卡 */
    data class BankCard(
        override val cardId: Long,
        val bankName: String,
        val maskedCardNo: String,
    ) : WalletWithdrawBoundAccount() {
        /**
         * These are computed getters with no backing field, so the titles add nothing to equals,
         * hashCode or copy.
         */
        override val titlePrimary: String get() = bankName
        override val titleSecondary: String get() = maskedCardNo
    }

    /** 支付宝。主标题为实名。 */
    data class Alipay(
        override val cardId: Long,
        val realName: String,
        val maskedAccount: String,
    ) : WalletWithdrawBoundAccount() {
        override val titlePrimary: String get() = realName
        override val titleSecondary: String get() = maskedAccount
    }
}
