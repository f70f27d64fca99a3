/*
 * Builds sold-count labels for mall cards, showing a shared empty-state string when the count is
 * zero or negative.
 */
package com.ixrivel.feature.mall.data

import android.content.Context
import androidx.annotation.StringRes
import com.ixrivel.feature.mall.R
import app.util3.CountFormatter2

/**
 * 「已售 / 已抢」文案；售出数量不大于 0 时使用空态文案。
 */
object MallCampaignSoldLabel {

    /**
     * soldFmtRes must take one format argument, which receives the count as formatted by
     * CountFormatter2.
     */
    fun format(
        context: Context,
        soldCount: Int,
        @StringRes soldFmtRes: Int,
    ): String =
        if (soldCount <= 0) {
            context.getString(R.string.mall_card_sold_unknown)
        } else {
            context.getString(soldFmtRes, CountFormatter2.formatCount(soldCount))
        }

    /** 限时抢购等场景：按传入的百分比展示「已抢%」。 */
    fun formatFlashGrabbed(
        context: Context,
        soldQty: Int,
        grabbedPercent: Int,
    ): String =
        if (soldQty <= 0) {
            context.getString(R.string.mall_card_sold_unknown)
        } else {
            // Only soldQty decides the empty state; grabbedPercent is inserted unchanged, so 0
            // percent still shows when soldQty is positive.
            context.getString(R.string.mall_home_flash_grabbed_ratio_fmt, grabbedPercent)
        }
}
