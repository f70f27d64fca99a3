package entry

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Opens the spirit cart sheet (app.mall.spirit.SpiritCartSheet) for a cart type and spirit user;
 * [onSettle] is the sheet's callback. The sheet is still left out of the build, so it is found by
 * class name; while it is absent nothing opens.
 */
object CartEntry {
    private const val TAG = "SpiritCartSheet"

    @JvmStatic
    fun open(activity: FragmentActivity, cartType: Int, spiritUserId: Long, onSettle: () -> Unit) {
        val fm = activity.supportFragmentManager
        if (fm.findFragmentByTag(TAG) != null) return
        val sheetClass = runCatching { Class.forName("app.mall.spirit.SpiritCartSheet") }.getOrNull() ?: return
        val sheet = sheetClass.getDeclaredConstructor().newInstance() as DialogFragment
        sheet.arguments = bundleOf("arg_cart_type" to cartType, "arg_spirit_user_id" to spiritUserId)
        sheetClass.getMethod("setCallback", Function0::class.java).invoke(sheet, onSettle)
        sheet.show(fm, TAG)
    }
}
