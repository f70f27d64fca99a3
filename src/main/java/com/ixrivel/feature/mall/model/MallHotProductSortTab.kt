/*
 * Two sort choices for a hot product list: default or sales.
 */
package com.ixrivel.feature.mall.model

enum class MallHotProductSortTab {
  DEFAULT,
  SALES,
}
