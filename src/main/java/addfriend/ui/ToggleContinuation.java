/*
 * Continuation object for PhoneContactMatchViewModel.loadVersions with host, flag and resume-value
 * fields. On resume it stores the value, sets the sign bit of label and calls loadVersions with
 * false and itself.
 */
package addfriend.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleContinuation extends ContinuationImpl {

    public Object result;

    public PhoneContactMatchViewModel host;

    public boolean flag;

    public int label;

    public final PhoneContactMatchViewModel owner;

    public ToggleContinuation(PhoneContactMatchViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        this.result = resumeValue;
        this.label |= Integer.MIN_VALUE;
        return owner.loadVersions(false,this);
    }
}
