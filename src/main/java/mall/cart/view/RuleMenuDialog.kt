package mall.cart.view

import androidx.fragment.app.FragmentManager
import app.mall.order.SpiritFreightInfoSheet

/** The freight rules behind the price detail's freight row: the freight info sheet, shown over the dialog. */
object RuleMenuDialog {
    fun show(fragmentManager: FragmentManager) {
        SpiritFreightInfoSheet().show(fragmentManager, "SpiritFreightInfoSheet")
    }
}
