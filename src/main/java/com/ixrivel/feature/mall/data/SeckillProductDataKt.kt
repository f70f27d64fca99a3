@file:JvmName("SeckillProductDataKt")

package com.ixrivel.feature.mall.data

import com.ixrivel.core.model.mall.resolveHasMoreForPaging

/**
 * [SeckillProductData] “是否还有下一页”判断。
 */
internal fun SeckillProductData.seckillHasMoreForPaging(pageSize: Int): Boolean =
    resolveHasMoreForPaging(hasMore, pageSize, products.size)
