package entry

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.mall.spirit.SpiritCartSheet

/**
 * Opens the spirit cart sheet ([SpiritCartSheet]) for a cart type and spirit user;
 * [onSettle] is the sheet's callback.
 */
object CartEntry {
    private const val TAG = "SpiritCartSheet"

    @JvmStatic
    fun open(activity: FragmentActivity, cartType: Int, spiritUserId: Long, onSettle: () -> Unit) {
        val fm = activity.supportFragmentManager
        if (fm.findFragmentByTag(TAG) != null) return
        val sheet = SpiritCartSheet()
        sheet.arguments = bundleOf("arg_cart_type" to cartType, "arg_spirit_user_id" to spiritUserId)
        sheet.callback = onSettle
        sheet.show(fm, TAG)
    }
}
