/*
 * Continuation object for PhoneContactMatchViewModel.runMatchCycle with public fields for an
 * index, a list, a host and the last resume value. On resume it stores the value, sets the sign
 * bit of label and calls runMatchCycle with the owner, 0, null and itself.
 */
package addfriend.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class LoadPageContinuation extends ContinuationImpl {

    public Object result;

    public int index;

    public List items;

    public PhoneContactMatchViewModel host;

    public int label;

    // 关联的主调方
    public final PhoneContactMatchViewModel owner;

    public LoadPageContinuation(PhoneContactMatchViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        this.result = resumeValue;
        this.label |= Integer.MIN_VALUE;
        return PhoneContactMatchViewModel.runMatchCycle(owner,0,null,this);
    }
}
