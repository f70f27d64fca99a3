package app.mall.spirit

/** A row callback of the spirit cart sheet's adapter: it gets the row's position. */
typealias CartItemClickAction = (Int) -> Unit
