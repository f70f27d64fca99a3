/*
 * Two check states for a cart product; the cart row model holds this kind as nullable.
 */
package com.ixrivel.feature.mall.model

enum class MallCartProductCheckKind {
    SELECTED,
    UNSELECTED,
}
