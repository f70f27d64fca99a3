/*
 * Loads the region tree and picker data for the onboarding screen, then hands both to
 * ApplyRegionTreeSuspend on the main dispatcher.
 */
package app.mall.spirit

import app.mall.address2.ChinaRegionPickerData
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnboardRegionLoader(
    private val activity: MallSpiritOnboardApplyActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Loading runs on whatever dispatcher this was launched in; only the apply step below is
        // switched to Dispatchers.Main.
        val (tree, pickerData) = ChinaRegionPickerData.loadPickerData(
            activity.applicationContext,
            activity.userProfileRepository,
        )
        withContext(Dispatchers.Main, ApplyRegionTreeSuspend(activity, tree, pickerData, null) as suspend CoroutineScope.() -> Unit)
    }
}
