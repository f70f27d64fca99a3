package app.mall.spirit

/** A cart row whose check the spirit cart sheet sends through MallCartViewModel.updateCheckedItems. */
data class CartItemCheckPayload(val id: String, val quantity: Int, val checked: Boolean)
