/*
 * Holds one wallet ledger entry. Each field has a default, so values left out come out empty, zero
 * or null. The companion constants name the codes that bizType, direction and status are compared
 * against.
 */
package com.ixrivel.feature.mall.data

/**
 * 钱包流水条目.
 */
data class WalletTransactionData(
    val recordId: String = "",
    val bizType: Int = 0,
    val bizTypeText: String? = null,
    /** 1=收入, 2=支出. */
    val direction: Int = 0,
    val directionText: String? = null,
    val amount: Double = 0.0,
    val relatedBizId: String? = null,
    /** 0=审核中, 1=已入账, -1=已驳回. */
    val status: Int = 0,
    val statusText: String? = null,
    val remark: String? = null,
    val createTime: String? = null,
) {
    companion object {
        const val BIZ_WITHDRAW = 101
        const val DIRECTION_INCOME = 1
        const val DIRECTION_EXPENSE = 2
        const val STATUS_PENDING = 0
        const val STATUS_DONE = 1
        /**
         * Rejected is the only negative status code, so it sorts below pending.
         */
        const val STATUS_REJECTED = -1
    }
}
