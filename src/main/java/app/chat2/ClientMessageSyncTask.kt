package app.chat2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** MessageActionMenu.syncClientMessage's job: reads the service's stored copy of the message by its client id. */
class ClientMessageSyncTask(
    private val viewModel: ChatDetailViewModel,
    private val clientMsgId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { viewModel.imService.getMessageByClientMsgId(clientMsgId); Unit }.startCoroutineUninterceptedOrReturn(completion)
}
