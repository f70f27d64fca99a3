/*
 * Income record with numeric type and status beside their text forms; every field defaults to
 * empty or zero.
 */
package com.ixrivel.feature.mall.data

data class SpiritIncomeRecordData(
    val id: String = "",
    val incomeType: Int = 0,
    val incomeTypeText: String = "",
    val amount: Double = 0.0,
    val occurTime: String = "",
    val sourceText: String = "",
    val relatedBizNo: String = "",
    val status: Int = 0,
    val statusText: String = ""
)
