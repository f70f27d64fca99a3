/*
 * Holds one after-sale record as parsed from JSON by Gson: the request type and status, the
 * refund, the product, the application, audit, return, recheck, reship, appeal and arbitration
 * steps, and lists of progress nodes, actions, operations and evidences. Every field has a
 * default, so Kotlin also generates a no-argument constructor, and Gson keeps these defaults for
 * keys the payload leaves out.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

/**
 * For the five annotated fields, Gson accepts the primary key or any alternate spelling, such as
 * "afterSaleNo" or "after_sale_no". The result codes and refundStatus are nullable, so a missing
 * value stays null rather than being read as 0.
 */
data class AfterSaleDetailData(
    @SerializedName(value = "aftersaleNo", alternate = ["afterSaleNo", "after_sale_no"])
    val aftersaleNo: String = "",
    @SerializedName(value = "aftersaleType", alternate = ["afterSaleType"])
    val aftersaleType: Int = 0,
    @SerializedName(value = "aftersaleTypeDesc", alternate = ["afterSaleTypeDesc"])
    val aftersaleTypeDesc: String = "",
    @SerializedName(value = "aftersaleStatus", alternate = ["afterSaleStatus"])
    val aftersaleStatus: Int = 0,
    @SerializedName(value = "aftersaleStatusDesc", alternate = ["afterSaleStatusDesc"])
    val aftersaleStatusDesc: String = "",
    val refundAmount: Double = 0.0,
    val actualRefundAmount: Double = 0.0,
    val refundStatus: Int? = null,
    val payMethod: String = "",
    val productName: String = "",
    val productImageUrl: String = "",
    val skuSpecDesc: String = "",
    val quantity: Int = 0,
    val applyReasonCode: String = "",
    val applyReasonText: String = "",
    val applyDesc: String = "",
    val applyTime: String = "",
    val auditResult: Int? = null,
    val auditRejectReason: String = "",
    val auditTime: String = "",
    val returnLogisticsNo: String = "",
    val returnLogisticsName: String = "",
    val returnAddrSnapshot: AfterSaleReturnAddrSnapshot? = null,
    val recheckResult: Int? = null,
    val recheckRejectReason: String = "",
    val reshipLogisticsNo: String = "",
    val reshipLogisticsName: String = "",
    val appealReason: String = "",
    val arbitrationResult: Int? = null,
    val arbitrationReason: String = "",
    val finishTime: String = "",
    val progressNodes: List<AfterSaleProgressNode> = emptyList(),
    val availableActions: List<String> = emptyList(),
    val operations: List<AfterSaleLogData> = emptyList(),
    val evidences: List<AfterSaleEvidenceData> = emptyList(),
)
