package app.mall2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.mine.MallMerchantProfileActivity

/** Collects the profile events while the activity is at least started. */
suspend fun collectProfileLifecycle(activity: MallMerchantProfileActivity) {
    val started = Lifecycle.State.STARTED
    // Each time the activity reaches STARTED, the block runs a new collectProfileEvents call.
    activity.repeatOnLifecycle(started) {
        collectProfileEvents(activity)
    }
}
