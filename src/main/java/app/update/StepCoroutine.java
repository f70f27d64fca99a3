/*
 * Coroutine lambda that forwards an integer step to the owning UpdateDialog's setProgress2. invoke
 * builds a fresh instance through create, which captures the step in index, and then runs
 * invokeSuspend once. invokeSuspend rethrows any failure carried in its argument and otherwise
 * pushes index to the dialog. It never suspends, so invoke returns Unit directly.
 */
package app.update;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.location2.UpdateDialog;
import results.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class StepCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int index;
    public final UpdateDialog owner;

    public StepCoroutine(UpdateDialog updateDialog, Continuation continuation) {
        super(2, continuation);
        this.owner = updateDialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StepCoroutine stepCoroutine = new StepCoroutine(this.owner, continuation);
        // Any Number is accepted and truncated by intValue; for example, 42.9 becomes step 42.
        stepCoroutine.index = ((Number) obj).intValue();
        return stepCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StepCoroutine stepCoroutine = (StepCoroutine) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        stepCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object step) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(step);
        int i = this.index;
        this.owner.setProgress2(i);
        return Unit.INSTANCE;
    }
}
