/*
 * Saved coroutine frame for PrivateSpaceUnlockViewModel.unlock. It keeps the fields that method
 * stores across suspension and calls back into that method when resumed.
 */
package app.privatespace.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PasswordSubmitContinuation extends ContinuationImpl {
    public PrivateSpaceUnlockViewModel L$0;
    public String L$2;
    public Object result;
    public int label;
    public final PrivateSpaceUnlockViewModel this$0;

    public PasswordSubmitContinuation(PrivateSpaceUnlockViewModel privateSpaceUnlockViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = privateSpaceUnlockViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Records the resumed value and sets the top bit of label, then passes itself back to
        // unlock.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.unlock(null, this);
    }
}
