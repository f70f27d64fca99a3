/*
 * Holds loadConversationPage's values between suspensions: conversation id, content, extra, a
 * repository reference, and the slots I$0 and J$0. invokeSuspend resumes loadConversationPage,
 * passing this frame as its last argument.
 */
package app.im.service;

public final class ConversationPageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int I$0;
    public long J$0;
    public String conversationId;
    public String content;
    public String extra;
    public int resumeLabel;
    public Object result;
    public final ImRealtimeServiceImpl owner;
    public ImRealtimeServiceImpl repository;

    public ConversationPageContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.loadConversationPage(0L, null, 0, null, null, this);
    }
}
