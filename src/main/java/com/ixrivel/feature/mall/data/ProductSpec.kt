/*
 * Groups the values of one named spec, with sortNo for ordering.
 */
package com.ixrivel.feature.mall.data

data class ProductSpec(val specName: String = "", val sortNo: Int = 0, val specVals: List<SkuSpecVal> = emptyList())
