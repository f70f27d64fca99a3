/*
 * Saved coroutine frame for ChangePasswordViewModel.verifyOldPassword. It keeps the fields that
 * method stores across suspension and calls back into that method when resumed.
 */
package app.privatespace.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OnboardContinuation extends ContinuationImpl {
    public ChangePasswordViewModel L$0;
    public String L$2;
    public Object result;
    public int label;
    public final ChangePasswordViewModel this$0;

    public OnboardContinuation(ChangePasswordViewModel changePasswordViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = changePasswordViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets the top bit of label, then passes itself back to
        // verifyOldPassword.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.verifyOldPassword(null, this);
    }
}
