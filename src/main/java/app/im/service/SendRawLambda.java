/*
 * A two-argument suspend lambda that sends the captured payload through service.client.sendRaw.
 * invoke builds a fresh copy bound to the given continuation and runs it at once.
 */
package app.im.service;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import results.ResultUtils;

public final class SendRawLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ImRealtimeServiceImpl service;

    public final String payload;

    public SendRawLambda(ImRealtimeServiceImpl imRealtimeServiceImpl, String str, Continuation continuation) {
        super(2, continuation);
        this.service = imRealtimeServiceImpl;
        this.payload = str;
    }

    /**
     * Builds a new instance with the same service and payload. The first argument is not kept, so
     * the scope has no effect on the result.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendRawLambda(this.service, this.payload, continuation);
    }

    /**
     * The casts mean that a first argument which is not a CoroutineScope, or a second one which is
     * not a Continuation, throws ClassCastException before anything is sent.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendRawLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * ResultUtils.throwOnFailure runs on the resume value first. sendRaw gets no continuation, so
     * the lambda finishes in this one call and returns whatever sendRaw returns.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        return this.service.client.sendRaw(this.payload);
    }
}
