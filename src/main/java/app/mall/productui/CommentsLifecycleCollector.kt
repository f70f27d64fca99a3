/*
 * Collects comments ui state only while the activity is at least STARTED; repeatOnLifecycle starts
 * a fresh CommentsEventsCollector on each start and cancels it on stop.
 */
package app.mall.productui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.productdetail.MallProductCommentsActivity

class CommentsLifecycleCollector(private val activity: MallProductCommentsActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { CommentsEventsCollector(activity).collect() }
    }
}
