/*
 * Resumable frame for ImRealtimeServiceImpl.seedConversationPeerProfile. It holds a profile
 * object, a conversationId, an int conversationType and a timestamp, and each resume records the
 * outcome and re-enters the method with this frame.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SeedPeerProfileContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public Object profile;

    public String conversationId;

    public int conversationType;

    public long timestamp;

    public final ImRealtimeServiceImpl service;

    public SeedPeerProfileContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // The arguments are null or 0, so the conversation type and ids of a resumed run cannot
        // come from this call.
        return this.service.seedConversationPeerProfile(null, 0, null, null, this);
    }
}
