/*
 * While the activity is at least STARTED, passes each view-model event to a
 * BankCardPrefillEventsHandler built with argument 1, and restarts collection after each return.
 */
package app.im.conversationgroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.home.ConversationGroupRenameActivity

internal suspend fun RenameActivityStartedCollector(activity: ConversationGroupRenameActivity) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.events.collect(BankCardPrefillEventsHandler(activity, 1))
        }
    }
