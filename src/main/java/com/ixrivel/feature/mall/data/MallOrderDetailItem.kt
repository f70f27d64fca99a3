/*
 * Holds the closed set of row models for a mall order detail list, one data class per row kind.
 * Each row carries only the values it needs. Several rows wrap the same OrderDetailData, so one
 * order's detail can feed summary, meta, info and ticket rows. Because the class is sealed and
 * every subclass is nested here, a when over the item type can be checked for exhaustiveness.
 */
package com.ixrivel.feature.mall.data

import androidx.annotation.StringRes

sealed class MallOrderDetailItem {

    /**
     * The deadline is nullable here, unlike SpiritUnpaidHeader, where it is required.
     */
    data class Address(
        val statusTip: String,
        val addressLine: String,
        val receiverName: String,
        val receiverPhone: String,
        val showModifyAddress: Boolean,
        /** 待付款倒计时截止（毫秒）。 */
        val payExpireAtMillis: Long?,
        /** 物流状态描述（如：派送中）。 */
        val logisticsStatusDesc: String = "",
        /** 物流详情描述。 */
        val logisticsDetail: String = "",
        /** 运单号；非空时 [hasLogistics] 为 true。 */
        val logisticsOrderNo: String = "",
        /** 状态提示的备用字符串资源。 */
        @StringRes val fallbackStatusTipRes: Int = 0,
        /** 灵体待付款样式。 */
        val spiritUnpaidStyle: Boolean = false,
    ) : MallOrderDetailItem() {
        /**
         * This is computed on every read rather than stored, so it takes no part in equals, copy
         * or toString. Only an empty string makes it false, so a whitespace-only order number
         * still counts as having logistics.
         */
        val hasLogistics: Boolean get() = logisticsOrderNo.isNotEmpty()
    }

    /**
     * Both fields are required, so this row can only be built once a payment deadline is known.
     */
    data class SpiritUnpaidHeader(
        val payExpireAtMillis: Long,
        val deliveryEta: String,
    ) : MallOrderDetailItem()

    /** 灵体订单状态头部：标题、副标题与各状态样式 */
    data class SpiritStatusHeader(
        val tip: String,
        val subtitle: String = "",
        val inlineTip: String = "",
        val logisticsOrderNo: String = "",
        val pendingAcceptStyle: Boolean = false,
        val rejectedStyle: Boolean = false,
        val pendingShipStyle: Boolean = false,
        val pendingReceiveStyle: Boolean = false,
        val completedStyle: Boolean = false,
        val completedReviewedStyle: Boolean = false,
        val closedStyle: Boolean = false,
        val closedCancelledStyle: Boolean = false,
        val closedAcceptTimeoutStyle: Boolean = false,
        val refundingStyle: Boolean = false,
        val refundedStyle: Boolean = false,
        val avatarUrl: String = "",
        val spiritName: String = "",
    ) : MallOrderDetailItem() {
        /**
         * This follows the same non-empty rule as Address.hasLogistics.
         */
        val hasLogistics: Boolean get() = logisticsOrderNo.isNotEmpty()

        /**
         * This is true when any of eight flags is set. The flags are independent, so for example
         * closedCancelledStyle alone gives false, but closedStyle together with
         * closedCancelledStyle gives true. completedReviewedStyle and closedAcceptTimeoutStyle
         * also never enable it on their own.
         */
        val largeTitleStyle: Boolean
            get() =
                pendingAcceptStyle ||
                    rejectedStyle ||
                    pendingShipStyle ||
                    pendingReceiveStyle ||
                    completedStyle ||
                    closedStyle ||
                    refundingStyle ||
                    refundedStyle
    }

    /**
     * The quantity and amount are passed in, not derived from products, so the caller must keep
     * them consistent with the list.
     */
    data class SpiritProductStrip(
        val products: List<OrderItem>,
        val totalQuantity: Int,
        val amountYuan: Double,
    ) : MallOrderDetailItem()

    data class SpiritAddress(
        val addressLine: String,
        val receiverName: String,
        val receiverPhone: String,
    ) : MallOrderDetailItem()

    data class SpiritOrderInfo(
        val detail: OrderDetailData,
    ) : MallOrderDetailItem()

    data class SpiritRefundAmount(
        val amountYuan: Double,
    ) : MallOrderDetailItem()

    /** 票据卡：店铺信息、商品列表与订单详情 */
    data class SpiritTicket(
        val shopId: String,
        val shopName: String,
        val avatarUrl: String,
        val products: List<OrderItem>,
        val totalQuantity: Int,
        val detail: OrderDetailData,
    ) : MallOrderDetailItem()

    /** 店铺分组头部；[isFirstShop] 标记首个店铺。 */
    data class ShopHeader(
        val shopId: String,
        val shopName: String,
        val isFirstShop: Boolean,
        val avatarUrl: String = "",
        val isSpiritShop: Boolean = false,
    ) : MallOrderDetailItem()

    /**
     * By default the after-sale action is hidden and add-to-cart is shown. The label only matters
     * when showAfterSale is true.
     */
    data class Product(
        /** 所属店铺 ID，与 [ShopHeader.shopId] 对应。 */
        val shopId: String,
        val item: OrderItem,
        val showAfterSale: Boolean = false,
        val afterSaleLabelRes: Int = R.string.mall_order_after_sale,
        val showAddCart: Boolean = true,
    ) : MallOrderDetailItem()

    /** 详情底部金额汇总。 */
    data class AmountSummary(
        val detail: OrderDetailData,
    ) : MallOrderDetailItem()

    /** 详情列表内订单信息行。 */
    data class OrderMeta(
        val detail: OrderDetailData,
    ) : MallOrderDetailItem()
}
