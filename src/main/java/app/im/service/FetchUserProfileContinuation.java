/*
 * Resumable frame for the static ImRealtimeServiceImpl.fetchUserProfile, which takes the service
 * as an explicit first argument. A resume re-enters it with the stored service and this frame.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchUserProfileContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public String userId;

    public final ImRealtimeServiceImpl service;

    public FetchUserProfileContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // The profile id argument is null, so a resumed run cannot get the id from this call; the
        // frame has a userId field for that state.
        return ImRealtimeServiceImpl.fetchUserProfile(this.service, null, this);
    }
}
