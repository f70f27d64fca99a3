/*
 * While the activity is at least STARTED, runs both collectors concurrently. They are cancelled
 * below STARTED and relaunched on return.
 */
package mall.search.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.search.MallSearchMiddleActivity
import kotlinx.coroutines.launch

internal suspend fun MallSearchMiddleActivity.observeLifecycle() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { observeHistoryCleared() }
        launch { observeSearchState() }
    }
}
