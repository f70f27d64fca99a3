/*
 * Three states of a store's cart checkbox, one more than the two-value product check kind.
 */
package com.ixrivel.feature.mall.model

enum class MallCartStoreCheckKind {
    /** 店铺下有效商品均已勾选 */
    SELECTED,
    /** 未全选 */
    UNSELECTED,
    /** 店铺下无可结算的有效商品，店铺多选框禁用 */
    DISABLED,
}
