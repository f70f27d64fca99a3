/*
 * Suspend lambda over a string and a number that never suspends: invoke builds a fresh instance
 * holding both values, and invokeSuspend returns a Pair2 of the trimmed string and the int.
 * classId selects one of two branches that are written identically in every method here, so both
 * ids give the same result.
 */
package app.chat.ui;

import kotlin.coroutines.Continuation;
import app.common.unit.Pair2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import results.ResultUtils;
import text.StringUtils;

public final class TrimmedStringPairCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public String local1;
    public int value;
    /**
     * Fixed at construction; create copies it into each new instance, so the id carries through
     * every invocation.
     */
    public final int classId;

    public TrimmedStringPairCoroutine(int classId, Continuation continuation) {
        super(3, continuation);
        this.classId = classId;
    }

    /**
     * Builds a new instance rather than reusing this one, so concurrent calls never share local1
     * or value; the result is cast to Pair2 because invokeSuspend here never returns the suspended
     * marker.
     */
    public final Pair2 create(String str, int value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                TrimmedStringPairCoroutine trimmedStringPairCoroutine = new TrimmedStringPairCoroutine(0, continuation);
                trimmedStringPairCoroutine.local1 = str;
                trimmedStringPairCoroutine.value = value;
                return (Pair2) trimmedStringPairCoroutine.invokeSuspend(unit);
            default:
                TrimmedStringPairCoroutine trimmedStringPairCoroutine2 = new TrimmedStringPairCoroutine(1, continuation);
                trimmedStringPairCoroutine2.local1 = str;
                trimmedStringPairCoroutine2.value = value;
                return (Pair2) trimmedStringPairCoroutine2.invokeSuspend(unit);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.classId) {
            case 0:
                // The second argument is read as a Number and narrowed with intValue, so a boxed
                // Long or Integer both work; a non-numeric or null argument throws.
                return create((String) obj, ((Number) obj2).intValue(), (Continuation) obj3);
            default:
                return create((String) obj, ((Number) obj2).intValue(), (Continuation) obj3);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.classId) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failure carried by the resume value is rethrown before the pair is built.
                ResultUtils.throwOnFailure(obj);
                // StringUtils.trim's result is converted to a String, and the int is boxed into a
                // new Integer for the pair.
                return new Pair2(StringUtils.trim(this.local1).toString(), new Integer(this.value));
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                return new Pair2(StringUtils.trim(this.local1).toString(), new Integer(this.value));
        }
    }
}
