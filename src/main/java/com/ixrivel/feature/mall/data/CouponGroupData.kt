/*
 * Groups coupons under a title and shop, and adds helpers that place a coupon in the platform or
 * shop section, flatten groups in their given order, and build a coupon's promotion label.
 */
package com.ixrivel.feature.mall.data

import android.content.Context

data class CouponGroupData(
    val groupTitle: String? = "",
    val shopId: String? = "",
    val applicableCount: Int? = 0,
    val coupons: List<Coupon>? = emptyList()
)

const val COUPON_BELONG_TYPE_PLATFORM: Int = 1
const val COUPON_BELONG_TYPE_SHOP: Int = 2

/**
 * 分到平台区还是店铺区：接口 [COUPON_BELONG_TYPE_PLATFORM]/[COUPON_BELONG_TYPE_SHOP] 优先；缺省时回退空白 [shopId] 视为平台。
 */
fun Coupon.isPlatformCouponForList(): Boolean = when (couponBelongType) {
    COUPON_BELONG_TYPE_PLATFORM -> true
    COUPON_BELONG_TYPE_SHOP -> false
    else -> shopId.isNullOrBlank()
}

/**
 * A null coupon list adds nothing; group order is kept, then coupon order within each group.
 */
fun List<CouponGroupData>.flattenCouponsInDisplayOrder(): List<Coupon> =
        flatMap { group -> group.coupons.orEmpty() }

/** 优先展示满减门槛 + 优惠说明（去重后用逗号连接）；缺省再回退预期优惠或默认文案 */
fun Coupon.promoRuleLabel(ctx: Context): String {
        // Example: threshold and discount texts that are equal after trimming yield one text, and
        // different ones are joined with a full-width comma.
        val primary = listOfNotNull(
                        thresholdText,
                        discountText
        ).map { it.trim() }.filter { it.isNotEmpty() }.distinct().joinToString("，")
        if (primary.isNotEmpty()) return primary
        val fromExpect = expectedDiscountText?.trim().orEmpty()
        if (fromExpect.isNotEmpty()) return fromExpect
        return ctx.getString(R.string.points_store_coupon_promo_fallback)
}
