/*
 * Status of a wallet record; NONE is the WalletRecord default.
 */
package com.ixrivel.feature.mall.data

enum class WalletRecordStatus {
    NONE,
    PROCESSING,
    FAILED,
}
