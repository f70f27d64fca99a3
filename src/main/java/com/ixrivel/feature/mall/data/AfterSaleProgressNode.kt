/*
 * Describes one progress step; every field has a default, so a bare node is blank and neither done
 * nor current.
 */
package com.ixrivel.feature.mall.data

data class AfterSaleProgressNode(
    val title: String = "",
    val desc: String = "",
    val time: String = "",
    val done: Boolean = false,
    val current: Boolean = false
)
