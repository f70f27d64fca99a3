/*
 * Rows for the grouped coupon list: a section header carrying collapse state and toggle
 * visibility, or a single coupon row.
 */
package com.ixrivel.feature.mall.data

/**
 * 优惠券列表分组项（平台券 / 各店铺）。
 */
sealed interface MallCouponListItem {
    data class SectionHeader(
        val sectionKey: String,
        val title: String,
        val isPlatform: Boolean,
        val hiddenCount: Int,
        val expanded: Boolean,
        /** 有隐藏的券，或展开且券数超过收起时可见数量时显示切换按钮。 */
        val showToggleAction: Boolean,
    ) : MallCouponListItem

    data class CouponRow(val coupon: Coupon) : MallCouponListItem
}
