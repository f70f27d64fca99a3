@file:JvmName("SearchResultDataKt")

package com.ixrivel.feature.mall.data

import com.ixrivel.core.model.mall.resolveHasMoreForPaging

/**
 * [SearchResultData] “是否还有下一页”判断。
 */
internal fun SearchResultData.hasMoreForPaging(pageSize: Int): Boolean =
    resolveHasMoreForPaging(hasMore, pageSize, items.size)
