/*
 * Sends the view model's state to an ImUiStateHandler built with the activity, only while the
 * activity is STARTED. Collection restarts on each return to STARTED, and the call suspends until
 * the lifecycle is destroyed.
 */
package addfriend.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.chat.ui.ImUiStateHandler
import com.ixrivel.feature.im.publicspace.contact.AddFriendSearchActivity

internal suspend fun lifecycleCollectorWork(host: AddFriendSearchActivity) {
    host.repeatOnLifecycle(Lifecycle.State.STARTED) {
        host.viewModel.state.collect(ImUiStateHandler(6, host))
    }
}
