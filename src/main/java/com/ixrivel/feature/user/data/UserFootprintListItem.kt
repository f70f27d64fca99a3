/*
 * Footprint list rows: labelled section headers, product rows holding a FootprintRecord, and a
 * load-end marker.
 */
package com.ixrivel.feature.user.data

/**
 * 我的足迹列表项。
 */
sealed class UserFootprintListItem {

    data class SectionHeader(val label: String) : UserFootprintListItem()

    data class Product(val record: FootprintRecord) : UserFootprintListItem()

    data object LoadEnd : UserFootprintListItem()
}
