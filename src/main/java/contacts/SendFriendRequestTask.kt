package contacts

import addfriend.ui.ConversationViewMutedKtCoroutine
import addfriend.ui.PhoneContactMatchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The phone-contacts row's add-friend job (app.emojipicker.ActionHandler case 11): sends the request with its note. */
class SendFriendRequestTask(
    private val viewModel: PhoneContactMatchViewModel,
    private val userId: Long,
    private val remark: String?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ConversationViewMutedKtCoroutine(viewModel, userId, remark)
}
