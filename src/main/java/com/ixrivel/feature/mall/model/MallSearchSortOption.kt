/*
 * Sort choices for mall search, each pairing the sort code sent to the search API with the string
 * resource shown as its label.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.R

enum class MallSearchSortOption(val apiSortType: Int, val labelRes: Int) {
    COMPREHENSIVE_RECOMMEND(1, R.string.mall_search_sort_comprehensive_recommend),
    PRICE_DESC(2, R.string.mall_search_sort_price_desc),
    PRICE_ASC(3, R.string.mall_search_sort_price_asc),
    SALES_DESC(4, R.string.mall_search_sort_sales_desc),
}
