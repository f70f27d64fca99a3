package app.mall.productui

/** What the spec sheet's confirm does: put the chosen SKU in the cart, or buy it at once. */
enum class CartAction { ADD_CART, BUY_NOW }
