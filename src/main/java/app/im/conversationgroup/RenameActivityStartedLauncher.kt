/*
 * Renders each rename-screen UI state while the activity is at least STARTED. collectLatest drops
 * work on an older state once a newer one arrives, and collection restarts after each return to
 * STARTED.
 */
package app.im.conversationgroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.home.ConversationGroupRenameActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun RenameActivityStartedLauncher(activity: ConversationGroupRenameActivity) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.uiState.collectLatest { state ->
                activity.render(state)
            }
        }
    }
