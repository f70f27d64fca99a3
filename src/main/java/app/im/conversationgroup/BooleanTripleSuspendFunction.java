/*
 * Suspend lambda taking four arguments that packs three Boolean values into a kotlin Triple.
 * invoke unboxes the first three arguments, copies them onto a new instance built with the fourth
 * argument as its continuation, and runs invokeSuspend on it at once. invokeSuspend returns the
 * Triple directly, so a call either yields the Triple or throws.
 */
package app.im.conversationgroup;

public final class BooleanTripleSuspendFunction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {

    public boolean first;

    public boolean second;

    public boolean third;

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if obj is a failed Result; otherwise obj is ignored and only the
        // three fields are read.
        kotlin.ResultKt.throwOnFailure(obj);
        return new kotlin.Triple(this.first, this.second, this.third);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Each of the first three arguments must be a non-null Boolean, or the cast or unboxing
        // throws before any instance is built.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        boolean booleanValue2 = ((Boolean) obj2).booleanValue();
        boolean booleanValue3 = ((Boolean) obj3).booleanValue();
        // A new instance is made on every call, so two overlapping calls never share the first,
        // second and third fields; arity 4 matches the Function4 arguments.
        BooleanTripleSuspendFunction function = new BooleanTripleSuspendFunction(4, (kotlin.coroutines.Continuation) obj4);
        function.first = booleanValue;
        function.second = booleanValue2;
        function.third = booleanValue3;
        return function.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public BooleanTripleSuspendFunction(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }
}
