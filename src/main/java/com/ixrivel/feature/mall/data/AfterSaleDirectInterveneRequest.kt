/*
 * Request payload whose only field is the non-null aftersaleNo string.
 */
package com.ixrivel.feature.mall.data

data class AfterSaleDirectInterveneRequest(
    val aftersaleNo: String,
)
