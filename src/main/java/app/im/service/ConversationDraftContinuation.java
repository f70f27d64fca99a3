/*
 * Keeps updateConversationDraft's values across suspensions: conversation id, draft, text,
 * mentions, a timestamp and a repository reference. invokeSuspend resumes that method with this
 * frame.
 */
package app.im.service;

import java.io.Serializable;

public final class ConversationDraftContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object conversationId;
    public int resumeBits;
    public Object result;
    public final ImRealtimeServiceImpl owner;
    public int resumeLabel;
    public Serializable draft;
    public ImRealtimeServiceImpl repository;
    public String mentions;
    public long timestamp;
    public Object text;

    public ConversationDraftContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The resume flag goes into resumeBits here; this method does not touch resumeLabel.
        this.resumeBits |= Integer.MIN_VALUE;
        return this.owner.updateConversationDraft(null, null, null, this);
    }
}
