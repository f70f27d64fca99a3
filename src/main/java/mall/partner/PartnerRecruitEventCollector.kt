/*
 * Subscribes to the view model's event stream and hands each event to a collector bound to the
 * activity. It suspends while the stream stays active.
 */
package mall.partner

import com.ixrivel.feature.mall.ui.partner.MallPartnerRecruitActivity

class PartnerRecruitEventCollector(
    private val activity :MallPartnerRecruitActivity
){
    suspend fun collectEvents(){
        activity.viewModel.events.collect(
            MallPartnerRecruitEventCollector(
                activity
            )
        )
    }
}
