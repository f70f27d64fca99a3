/*
 * Turns a flat coupon list into display rows grouped into a platform section and per-shop
 * sections, each made of a header followed by its visible coupons. Section keys identify groups
 * across calls: defaultCollapsedSectionKeys picks an initial collapsed set, and buildDisplayItems
 * reads a collapsed set to decide how many coupons each section shows.
 */
package com.ixrivel.feature.mall.data

import android.content.Context
import com.ixrivel.feature.mall.R

/**
 * Builds the ordered coupon list: platform group first (if any), then each shop
 * (by [Coupon.shopId], else by [Coupon.shopName]), in input order.
 */
object MallCouponListGrouping {

    const val SECTION_KEY_PLATFORM = "platform"

    /** 收起态时每组最多展示券条数；超出部分折叠并显示「展示更多/收起优惠券」。 */
    const val COLLAPSED_VISIBLE_COUNT = 2

    /**
     * With a platform section, the platform section stays expanded and every shop is collapsed;
     * without one, only the first shop stays expanded, e.g. shops A, B, C give {B, C}.
     */
    fun defaultCollapsedSectionKeys(coupons: List<Coupon>): Set<String> {
        val keys = sectionKeysForCoupons(coupons)
        return if (SECTION_KEY_PLATFORM in keys) {
            keys - SECTION_KEY_PLATFORM
        } else {
            val shopKeys = shopSectionKeysOrdered(coupons)
            when {
                shopKeys.size <= 1 -> emptySet()
                else -> shopKeys.drop(1).toSet()
            }
        }
    }

    fun sectionKeysForCoupons(coupons: List<Coupon>): LinkedHashSet<String> {
        val keys = LinkedHashSet<String>()
        if (coupons.any { it.isPlatformCouponForList() }) {
            keys.add(SECTION_KEY_PLATFORM)
        }
        shopSectionKeysOrdered(coupons).forEach { keys.add(it) }
        return keys
    }

    fun shopSectionKeysOrdered(coupons: List<Coupon>): List<String> {
        val shopCoupons = coupons.filterNot { it.isPlatformCouponForList() }
        // groupBy keeps first-appearance order, so shop sections follow the order in which each
        // shop first occurs in the input.
        return shopCoupons.groupBy { shopSectionKey(it) }.keys.toList()
    }

    fun buildDisplayItems(
        coupons: List<Coupon>,
        collapsedSectionKeys: Set<String>,
        context: Context,
    ): List<MallCouponListItem> {
        val platformTitle = context.getString(R.string.mall_coupon_group_platform)
        val unknownShopTitle = context.getString(R.string.mall_coupon_group_shop)
        val platformCoupons = coupons.filter { it.isPlatformCouponForList() }
        val shopCoupons = coupons.filterNot { it.isPlatformCouponForList() }
        val byShop = shopCoupons.groupBy { shopSectionKey(it) }
        val out = ArrayList<MallCouponListItem>()
        appendSection(
            out = out,
            sectionKey = SECTION_KEY_PLATFORM,
            title = platformTitle,
            isPlatform = true,
            sectionCoupons = platformCoupons,
            collapsedSectionKeys = collapsedSectionKeys,
        )
        for ((key, list) in byShop) {
            val first = list.firstOrNull()
            // The title comes from the group's first coupon only; shop names on later coupons in
            // the group are ignored.
            val title = if (first == null) unknownShopTitle else resolveShopSectionTitle(first, unknownShopTitle)
            appendSection(
                out = out,
                sectionKey = key,
                title = title,
                isPlatform = false,
                sectionCoupons = list,
                collapsedSectionKeys = collapsedSectionKeys,
            )
        }
        return out
    }

    private fun appendSection(
        out: MutableList<MallCouponListItem>,
        sectionKey: String,
        title: String,
        isPlatform: Boolean,
        sectionCoupons: List<Coupon>,
        collapsedSectionKeys: Set<String>,
    ) {
        // Empty sections add no header, so the platform header appears only when platform coupons
        // exist.
        if (sectionCoupons.isEmpty()) return
        val expanded = sectionKey !in collapsedSectionKeys
        val totalCount = sectionCoupons.size
        // Collapsed sections show two of three or more coupons, one of exactly two, and the lone
        // coupon of one, e.g. 5 collapsed coupons show 2 and hide 3.
        val visibleCoupons = when {
            expanded -> sectionCoupons
            totalCount > COLLAPSED_VISIBLE_COUNT -> sectionCoupons.take(COLLAPSED_VISIBLE_COUNT)
            totalCount > 1 -> sectionCoupons.take(1)
            else -> sectionCoupons
        }
        val hiddenCount = (totalCount - visibleCoupons.size).coerceAtLeast(0)
        // Expanded sections keep the toggle only when they hold more than two coupons, so an
        // expanded two-coupon section has no collapse button.
        val showToggleAction = hiddenCount > 0 || (expanded && totalCount > COLLAPSED_VISIBLE_COUNT)
        out.add(
            MallCouponListItem.SectionHeader(
                sectionKey = sectionKey,
                title = title,
                isPlatform = isPlatform,
                hiddenCount = hiddenCount,
                expanded = expanded,
                showToggleAction = showToggleAction,
            ),
        )
        visibleCoupons.forEach { out.add(MallCouponListItem.CouponRow(it)) }
    }

    /**
     * Trimmed shopId wins, then trimmed shopName; coupons with neither all fall into one shared
     * shop_unknown section.
     */
    private fun shopSectionKey(coupon: Coupon): String {
        val sid = coupon.shopId?.trim().orEmpty()
        return when {
            sid.isNotEmpty() -> "shop:$sid"
            coupon.shopName?.trim().orEmpty().isNotEmpty() ->
                "shop_name:${coupon.shopName!!.trim()}"
            else -> "shop_unknown"
        }
    }

    /**
     * Falls back from shop name to groupTitle to the generic shop string, skipping blank values.
     */
    private fun resolveShopSectionTitle(coupon: Coupon, fallback: String): String {
        val fromShopName = coupon.shopName?.trim().orEmpty().takeIf { it.isNotEmpty() }
        if (fromShopName != null) return fromShopName
        return coupon.groupTitle?.trim()?.takeIf { it.isNotEmpty() } ?: fallback
    }
}
