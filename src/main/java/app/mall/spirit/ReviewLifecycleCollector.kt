/*
 * Runs the block from viewReviewUiCollector each time the review activity reaches STARTED,
 * cancelling it whenever the activity stops.
 */
package app.mall.spirit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.spirit.MallSpiritViewReviewActivity

class ReviewLifecycleCollector(private val activity: MallSpiritViewReviewActivity) {

    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, viewReviewUiCollector(activity))
    }
}
