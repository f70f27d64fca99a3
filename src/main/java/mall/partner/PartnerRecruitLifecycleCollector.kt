/*
 * Uses repeatOnLifecycle to start the activity's observe coroutine each time the activity reaches
 * STARTED and cancel it when the activity drops below that state. The call suspends until the
 * lifecycle is destroyed, and the coroutine object is cast to fit the block parameter.
 */
package mall.partner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import com.ixrivel.feature.mall.ui.partner.MallPartnerRecruitActivity

class PartnerRecruitLifecycleCollector(
    private val activity : MallPartnerRecruitActivity
) {
    suspend fun collectLifecycle(){
        activity.repeatOnLifecycle(
            state = Lifecycle.State.STARTED,
            MallPartnerRecruitObserveCoroutine(
                activity, null
            ) as suspend CoroutineScope.() -> Unit
        )
    }
}
