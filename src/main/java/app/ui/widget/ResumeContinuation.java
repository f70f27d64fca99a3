/*
 * Continuation for the suspending AppHelper.requestUnipayChannels; when resumed, it stores the
 * result and calls that function again with itself as the continuation.
 */
package app.ui.widget;

import app.common.AppHelper;

import com.ixrivel.core.network.RetrofitManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public RetrofitManager L$0;
    public int I$0;
    public Object result;
    public int label;
    public final AppHelper this$0;

    public ResumeContinuation(AppHelper appHelper, Continuation completion) {
        super(completion);
        this.this$0 = appHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits, then re-enters the function
        // with null for its other two arguments.
        this.label |= Integer.MIN_VALUE;
        return AppHelper.requestUnipayChannels(this.this$0, null, null, this);
    }
}
