/*
 * Pairs visible order actions with overflow ones; any overflow enables more.
 */
package com.ixrivel.feature.mall.data

data class OrderListActionSplit(
    val visible: List<MallOrderListAction>,
    val overflow: List<MallOrderListAction>,
) {
    val showMoreEntry: Boolean get() = overflow.isNotEmpty()
}
