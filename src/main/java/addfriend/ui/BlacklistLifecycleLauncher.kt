/*
 * While the activity is at least STARTED, each uiState value from the view model goes to
 * collectBlacklist2, and collection stops whenever it falls below STARTED.
 */
package addfriend.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.contact.BlacklistActivity
import kotlinx.coroutines.CoroutineScope

class BlacklistLifecycleLauncher(
    private val activity: BlacklistActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.uiState.collect {
                activity.collectBlacklist2(it)
            }
        }
    }
}
