/*
 * Merchant application codes. A pending application counts only for users who are not already
 * merchants.
 */
package com.ixrivel.core.model

object MerchantApplyStatus {
    const val NONE = 0
    const val PENDING = 1
    const val APPROVED = 2
}

fun UserInfo.hasPendingMerchantApply(): Boolean =
    !isMerchant && merchantApplyStatus == MerchantApplyStatus.PENDING
