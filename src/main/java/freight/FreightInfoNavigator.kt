package freight

import androidx.fragment.app.FragmentActivity
import app.mall.order.SpiritFreightInfoSheet

/** Opens the freight info sheet over an activity. */
object FreightInfoNavigator {
    @JvmStatic
    fun open(activity: FragmentActivity) = SpiritFreightInfoSheet.show(activity)
}
