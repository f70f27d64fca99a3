/*
 * Holds one order as decoded by Gson from backend JSON, covering amounts, status, items, address,
 * delivery window and device readings. Several properties list alternate JSON keys in
 * @SerializedName, so payloads from different endpoints fill the same property. Nested types such
 * as OrderItem, AddressData and DeliveryDistance are decoded through their own declarations.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * Gson can build the object through it, leaving the defaults in place for keys the JSON omits. For
 * example, a payload without items yields an empty list, and a payload without bizType yields 1.
 * When several alternate keys for one property appear in the same payload, Gson keeps the value
 * read last. For example, if both remark and orderRemark are present, buyerRemark holds whichever
 * came later in the JSON.
 */
data class OrderInfo(
    val orderNo: String = "",
    val notifyUrl: String = "",
    val countdownSeconds: Long = 0,
    val orderStatus: Int = 0,
    val amount: Double = 0.0,
    /** 过期时间，String 格式 */
    val expiredTime: String? = null,
    val createTime: String? = null,
    val prodChannelTypes: List<Int>? = null,
    val shopGroups: List<OrderShopGroup> = emptyList(),
    val orderSpecialType: Int = 0,
    val subOrders: List<TradeOrderSubOrder>? = null,
    /** 部分后端返回 orderItems / products / skuList / goods，映射到同一字段 */
    @SerializedName(value = "items", alternate = ["orderItems", "products", "skuList", "goods"])
    val items: List<OrderItem> = emptyList(),
    val bizType: Int = 1,
    @SerializedName("isComment")
    val isComment: Boolean? = null,
    val deliveryTimeType: Int = 0,
    val totalQuantity: Double = 0.0,
    val totalAmount: Double = 0.0,
    val address: AddressData? = null,
    /** 部分接口为 remark / orderRemark */
    @SerializedName(value = "buyerRemark", alternate = ["remark", "orderRemark"])
    val buyerRemark: String? = null,
    /** snake / camelCase */
    @SerializedName(value = "buyerUserId", alternate = ["buyer_user_id", "buyerId"])
    val buyerUserId: String? = null,
    @SerializedName(value = "buyerNickname", alternate = ["buyer_nickname", "buyerNickName"])
    val buyerNickname: String? = null,
    @SerializedName("refundStatus")
    val refundStatus: Int? = null,
    /** 千米数值 */
    @SerializedName(value = "distance", alternate = ["distanceKm", "distance_km"])
    val distance: Double? = null,
    /** 配送距离展示对象 */
    @SerializedName("deliveryDistance")
    val deliveryDistance: DeliveryDistance? = null,
    @SerializedName("deliveryTimeStart")
    val deliveryTimeStart: String? = null,
    @SerializedName("deliveryTimeEnd")
    val deliveryTimeEnd: String? = null,
    /** 后端常用字段名不一致，统一映射到 deliveryTimeDesc */
    @SerializedName(value = "deliveryTimeDesc", alternate = ["deliveryDesc", "expectDeliveryTime", "deliveryTimeText"])
    val deliveryTimeDesc: String? = null,
    /** 订单状态说明 */
    @SerializedName(value = "statusTip", alternate = ["orderStatusName", "statusName"])
    val statusTip: String? = null,
    /** 保驾护航是否开启（后端可能为 snake / 驼峰不同字段名） */
    @SerializedName(
        value = "securityGuardEnabled",
        alternate = ["security_guard_enabled", "securityGuardActive", "guardEnabled", "guardActive"],
    )
    val securityGuardEnabled: Boolean = false,
    @SerializedName("shipTime")
    val shipTime: String? = null,
    @SerializedName(value = "gpsSignalLevel", alternate = ["gps_signal_level", "gpsLevel", "signalLevel"])
    val gpsSignalLevel: Int? = null,
    @SerializedName(value = "batteryPercent", alternate = ["battery_percent", "batteryLevel", "battery"])
    val batteryPercent: Int? = null,
)
