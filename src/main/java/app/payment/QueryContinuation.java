/*
 * Continuation object that stores the resumed result, sets the sign bit of its label, and
 * re-enters PaymentPushHelper.payWithWechat with itself as continuation and null for the other
 * arguments.
 */
package app.payment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class QueryContinuation extends ContinuationImpl {
    public Object result;
    public final PaymentPushHelper helper;
    public int label;

    public QueryContinuation(PaymentPushHelper helper, Continuation continuation) {
        super(continuation);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PaymentPushHelper.payWithWechat(this.helper, null, null, this);
    }
}
