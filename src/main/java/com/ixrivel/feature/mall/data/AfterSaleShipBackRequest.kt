/*
 * Carries the four strings of a ship-back request; none has a default, so every one must be
 * supplied.
 */
package com.ixrivel.feature.mall.data

data class AfterSaleShipBackRequest(
    val aftersaleNo: String,
    val logisticsNo: String,
    val logisticsCompany: String,
    val backupLogisticsNo: String
)
