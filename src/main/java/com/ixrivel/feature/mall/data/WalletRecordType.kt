/*
 * Kinds of wallet record: order income or a withdrawal.
 */
package com.ixrivel.feature.mall.data

enum class WalletRecordType {
    ORDER_INCOME,
    WITHDRAW,
}
