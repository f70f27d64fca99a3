/*
 * Pairs the chosen province, city and district nodes with their list indices.
 */
package com.ixrivel.core.region

data class ChinaRegionSelection(
    val provinceIndex: Int,
    val cityIndex: Int,
    val districtIndex: Int,
    val province: ChinaRegionNode,
    val city: ChinaRegionNode,
    val district: ChinaRegionNode
)
