package app.mall.invite

import com.ixrivel.feature.mall.ui.invite.MallInviteUserActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The invite screen's two collectors that InviteUserCoroutine launches: its ui state (UiStateCollector kind 1) and its events. */
class InviteUserUiCollector(private val activity: MallInviteUserActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.ui.collect(UiStateCollector(activity, 1))
    }
}

class InviteUserEventsCollector(private val activity: MallInviteUserActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.events.collect(InviteUserEventCollector(activity))
    }
}
