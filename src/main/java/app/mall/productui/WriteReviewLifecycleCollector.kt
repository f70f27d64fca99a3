/*
 * Collects write review events only while the activity is at least STARTED, starting a new
 * WriteReviewEventsCollector on each start and cancelling it on stop.
 */
package app.mall.productui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.productdetail.MallProductWriteReviewActivity

class WriteReviewLifecycleCollector(private val activity: MallProductWriteReviewActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { WriteReviewEventsCollector(activity).collect() }
    }
}
