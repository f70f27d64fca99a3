package com.ixrivel.feature.mall.data

/**
 * 禁用规格组合
 */
data class DisabledSpecCombination(
    val specVals: List<SkuSpecVal> = emptyList(),
    val reason: String = "",
)
