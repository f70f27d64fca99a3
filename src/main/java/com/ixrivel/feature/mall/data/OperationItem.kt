/*
 * Data for one operation entry: jump URL, sort number, module code, and optional products and
 * seckill session.
 */
package com.ixrivel.feature.mall.data

import com.ixrivel.core.i18n.LocalizedText

data class OperationItem(
    val cfgId: Long,
    val itemName: LocalizedText? = null,
    val jumpUrl: String,
    val sortNo: Int,
    val moduleCode: String,
    val products: List<Product> = emptyList(),
    val seckillSession: SeckillSession? = null,
)
