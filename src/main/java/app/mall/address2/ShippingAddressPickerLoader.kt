/*
 * Loads the region tree and picker options on the caller's dispatcher, then stores both on the
 * activity on the main thread.
 */
package app.mall.address2

import com.ixrivel.feature.mall.ui.address.MallAddShippingAddressActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadShippingPickers(activity: MallAddShippingAddressActivity) {
    val (tree, pickerData) = ChinaRegionPickerData.loadPickerData(activity.applicationContext, activity.userProfileRepository)
    withContext(Dispatchers.Main) {
        activity.regionTree = tree
        activity.cachedPickerData = pickerData
    }
}
