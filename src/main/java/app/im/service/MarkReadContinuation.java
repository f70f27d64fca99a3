/*
 * Keeps markRead's values across suspensions: conversation, conversation id, payload, extra, key,
 * a repository reference, and the slots J$0 to J$2, I$0, I$1 and L$0. invokeSuspend resumes
 * through the static markRead, with owner as its first argument.
 */
package app.im.service;

public final class MarkReadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long J$0;
    public long J$1;
    public long J$2;
    public Object L$0;
    public int I$0;
    public int I$1;
    public Object conversation;
    public String conversationId;
    public Object payload;
    public String extra;
    public String key;
    public Object result;
    public final ImRealtimeServiceImpl owner;
    public int resumeLabel;
    public ImRealtimeServiceImpl repository;

    public MarkReadContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return ImRealtimeServiceImpl.markRead(this.owner, null, this);
    }
}
