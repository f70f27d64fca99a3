/*
 * Holds resume state for the suspending CacheFileResolver.loadImage. On resume it stores the
 * outcome, sets the sign bit of label, and calls loadImage again with itself and null for every
 * other argument. COROUTINE_SUSPENDED passes through unchanged; any other value goes through
 * tb.g_2.box.
 */
package app.chat.media;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaybackContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final CacheFileResolver owner;

    public PlaybackContinuation(CacheFileResolver owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        Object value = owner.loadImage(null, null, null, null, null, null, this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : tb.g_2.box(value);
    }
}
