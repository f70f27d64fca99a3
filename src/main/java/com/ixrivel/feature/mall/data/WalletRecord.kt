/*
 * Describes one wallet entry; id, type, amount and timeText are required, and the other fields
 * have defaults.
 */
package com.ixrivel.feature.mall.data

data class WalletRecord(
    val id: String,
    val type: WalletRecordType,
    val titleText: String = "",
    val amount: Double,
    val timeText: String,
    val monthLabel: String = "",
    val status: WalletRecordStatus = WalletRecordStatus.NONE,
    val statusDetail: String? = null,
)
