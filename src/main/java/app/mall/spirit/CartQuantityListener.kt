/*
 * Forwards a cart row's quantity events to SpiritCartSheet. The committing kinds end in
 * updateQuantity, while the typing kind only stores pendingQuantity and recomputes totals.
 */
package app.mall.spirit

/** kind：0 按增量调整数量，1 直接设置数量，2 记录正在输入的数量 */
class CartQuantityListener(
    private val sheet: SpiritCartSheet,
    private val kind: Int
) : (Int, Int?) -> Unit {

    override fun invoke(position: Int, quantity: Int?) {
        when (kind) {
            0 -> {
                val delta = quantity!!
                sheet.hideKeyboard()
                sheet.pendingQuantity = null
                // An out-of-range position is ignored, but by then the keyboard is already closed
                // and the draft already cleared.
                val item = sheet.items.getOrNull(position) ?: return
                sheet.updateQuantity(position, item.quantity + delta)
            }
            1 -> {
                sheet.updateQuantity(position, quantity!!)
            }
            else -> {
                sheet.pendingQuantity = quantity?.let { position to it }
                sheet.refreshSummary()
            }
        }
    }
}
