/*
 * Loads region picker data with the activity's application context and user profile repository,
 * then passes both results to RegionTreeLoader, which is run directly on the main thread.
 */
package app.mall.merchant

import app.mall.address2.ChinaRegionPickerData
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleOnboardActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OnboardDataLoader(
    private val activity: MallMerchantSoleOnboardActivity,
) {
    suspend fun load() {
        val (data, pickerData) =
            ChinaRegionPickerData.loadPickerData(
                context = activity.applicationContext,
                userProfileRepository = activity.userProfileRepository,
            )
        // Only this step moves to Dispatchers.Main; the loading call above runs on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) { RegionTreeLoader(activity, data, pickerData, null).invokeSuspend(Unit) }
    }
}
