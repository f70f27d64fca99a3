/*
 * Collects the view model's UI state stream into a MallStateHandler bound to the activity,
 * suspending while the stream is active.
 */
package mall.partner

import app.mall.favorite2.MallStateHandler
import com.ixrivel.feature.mall.ui.partner.MallPartnerRecruitActivity

class PartnerRecruitUiCollector(private val activity: MallPartnerRecruitActivity) {

    suspend fun collectUi() {
        activity.viewModel.ui.collect(
            MallStateHandler(9, activity)
        )
    }
}
