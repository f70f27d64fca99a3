package com.ixrivel.feature.mall.data

/**
 * 售后证据数据。
 */
data class AfterSaleEvidenceData(
    val phase: Int = 0,
    val evidenceType: Int = 0,
    val evidenceUrl: String = "",
    val uploaderType: Int = 0,
)
