/*
 * Resumable frame for updateConversation that saves the conversation id, title, avatar and a
 * repository reference. invokeSuspend stores the resumed value and re-enters updateConversation
 * with this frame.
 */
package app.im.service;

public final class ConversationUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ImRealtimeServiceImpl owner;
    public int resumeLabel;
    public String conversationId;
    public String title;
    public String avatar;
    public ImRealtimeServiceImpl repository;

    public ConversationUpdateContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.updateConversation(null, null, null, this);
    }
}
