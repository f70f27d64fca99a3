/*
 * Holds the suspended state of AppUpdater.startUpdate in Kotlin's continuation layout: label
 * records the step to resume at, result holds the value delivered on resumption, and L$0 holds a
 * saved AppUpdater reference.
 */
package app.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation implementation for [download].
 */
public final class ContinuationState extends ContinuationImpl {
    public AppUpdater L$0;
    public Object result;
    public int label;
    public final AppUpdater this$0;

    public ContinuationState(AppUpdater owner, Continuation completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label; by Kotlin's convention, startUpdate sees the bit, clears it,
        // and treats the call as a resumption with this continuation rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.startUpdate(null, null, this);
    }
}
