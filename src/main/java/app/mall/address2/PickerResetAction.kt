/*
 * Kind 0 clears the cached picker data and region tree, resets pickerPreparing and preloads the
 * picker again, returning Unit. Any other kind returns 20 dp as pixels, for example 60f at density
 * 3.
 */
package app.mall.address2

import android.util.TypedValue
import com.ixrivel.feature.mall.ui.address.MallAddShippingAddressActivity

class PickerResetAction(
    private val activity: MallAddShippingAddressActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                activity.cachedPickerData = null
                activity.regionTree = emptyList()
                activity.pickerPreparing = false
                activity.preloadPickerData()
                Unit
            }
            else -> TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                activity.resources.displayMetrics,
            )
        }
}
