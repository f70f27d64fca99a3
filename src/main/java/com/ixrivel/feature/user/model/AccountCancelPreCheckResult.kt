package com.ixrivel.feature.user.model

/**
 * 注销账号预检结果
 */
data class AccountCancelPreCheckResult(
    val confirmToken: String? = null,
    val expireMinutes: Int? = null,
    val failedItems: List<AccountCancelFailedItem>? = null
)
