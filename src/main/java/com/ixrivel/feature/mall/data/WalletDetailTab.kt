/*
 * Lists the wallet detail filters: all, income or expense records.
 */
package com.ixrivel.feature.mall.data

enum class WalletDetailTab {
    ALL,
    INCOME,
    EXPENSE,
}
