/*
 * Loads region data on the IO dispatcher, then, back on the caller's context, stores the region
 * tree and picker data on the activity.
 */
package mall.partner

import com.ixrivel.feature.mall.ui.partner.MallPartnerRecruitActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PartnerRecruitRegionLoader(
    private val activity : MallPartnerRecruitActivity
){
    suspend fun loadRegions(){
        val result = withContext(Dispatchers.IO) {
            PartnerRecruitProfileLoader(activity).loadProfile()
        }
        activity.regionTree = result.first
        activity.cachedPickerData = result.second
        // The flag is cleared only after both fields are set. If loading throws, it stays set.
        activity.pickerPreparing = false
    }
}
