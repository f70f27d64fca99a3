package privatespace;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The private space's unread clear (ClearUnreadConversationKt) as a block to launch. */
public final class ClearUnreadConversation implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final PrivateSpaceViewModel2 viewModel;
    private final String conversationId;
    private final int channelType;

    public ClearUnreadConversation(PrivateSpaceViewModel2 viewModel, String conversationId, int channelType, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.conversationId = conversationId;
        this.channelType = channelType;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ClearUnreadConversationKt.ClearUnreadConversation(viewModel, conversationId, channelType, continuation);
    }
}
