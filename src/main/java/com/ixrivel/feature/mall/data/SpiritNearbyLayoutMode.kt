package com.ixrivel.feature.mall.data

/** 附近列表展示模式：双列卡片 / 列表 */
enum class SpiritNearbyLayoutMode { GRID, LIST }
