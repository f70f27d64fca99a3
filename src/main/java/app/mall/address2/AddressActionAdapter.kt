/*
 * Turns one address screen action, chosen by kind, into a single-argument callback on the
 * activity.
 */
package app.mall.address2

import app.mall.address.MallShippingAddressUi
import com.ixrivel.feature.mall.ui.address.MallShippingAddressActivity

internal class AddressActionAdapter(
    private val kind: Int,
    private val activity: MallShippingAddressActivity,
) : Function1<Any, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any) {
        // Kind 2 expects a MallShippingAddressUi. Kinds 0, 1, 3 and any other value expect a
        // String, so an item of the wrong type throws ClassCastException.
        when (kind) {
            0 -> activity.onToggleShoppingDefault(item as String)
            1 -> activity.onDelete(item as String)
            2 -> activity.onCopy(item as MallShippingAddressUi)
            3 -> activity.onEdit(item as String)
            else -> activity.onSelectAddressItem(item as String)
        }
    }
}
