package mall.partner

import app.mall.address2.ChinaRegionPickerData
import com.ixrivel.feature.mall.ui.partner.MallPartnerRecruitActivity

/**
 * Reads userProfileRepository from the activity, so it must already be set before loadProfile
 * runs.
 */
class PartnerRecruitProfileLoader(
    private val activity : MallPartnerRecruitActivity
) {
    // Returns the region tree paired with the picker data
    suspend fun loadProfile() =
        ChinaRegionPickerData.loadPickerData(
            activity.applicationContext,
            activity.userProfileRepository
        )
}
