/*
 * Computes whether the contacts banner should show from a dismissed flag and the current search
 * query, as the combine function that ContactsDiscoverViewModel applies to its dismissed flow and
 * query flow. Each invoke builds a fresh instance holding the two inputs and runs invokeSuspend at
 * once, which returns a boxed Boolean and never suspends.
 */
package addfriend.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public final class BannerVisibilityCheck extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean dismissed;
    public String query;

    public BannerVisibilityCheck(int arity,Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object dismissedValue, Object queryValue, Object completionValue) {
        boolean isDismissed =((Boolean)dismissedValue).booleanValue();
        String currentQuery = (String)queryValue;
        Continuation completion = (Continuation)completionValue;
        // A new instance per call keeps each combined emission's inputs in their own fields, so
        // overlapping calls cannot overwrite one another.
        BannerVisibilityCheck check = new BannerVisibilityCheck(3, completion);
        check.dismissed = isDismissed;
        check.query = currentQuery;
        return check.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        boolean dismissed = this.dismissed;
        String query = this.query;
        // 未关闭且搜索词为空白时才显示
        boolean visible = !dismissed && StringsKt.isBlank(query);
        Boolean boxed = visible;
        return boxed;
    }
}
