/*
 * Two sort choices for the subsidy mall list: default and sales.
 */
package com.ixrivel.feature.mall.model

/** 补贴商城列表排序 Tab。 */
enum class MallSubsidySortTab {
    DEFAULT,
    SALES,
}
