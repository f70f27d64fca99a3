package com.ixrivel.core.region

/**
 * [com.ixrivel.core.region.UserRegionMapper.toRegionTree] 的解析结果。
 */
data class UserRegionTree(
    /** 根节点名称，为空时为 null */
    val countryName: String?,
    val provinces: List<ChinaRegionNode>
)
