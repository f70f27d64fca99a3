/*
 * Two layout choices for search results: waterfall or list.
 */
package com.ixrivel.feature.mall.model

enum class MallSearchResultLayoutMode {
    WATERFALL,
    LIST
}
