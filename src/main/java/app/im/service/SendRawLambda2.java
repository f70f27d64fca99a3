/*
 * A second two-argument suspend lambda that sends a captured payload string through
 * service.client.sendRaw. It is built the same way as SendRawLambda: create copies it with a new
 * continuation, and invoke runs that copy.
 */
package app.im.service;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import results.ResultUtils;

public final class SendRawLambda2 extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ImRealtimeServiceImpl service;

    public final String payload;

    public SendRawLambda2(ImRealtimeServiceImpl imRealtimeServiceImpl, String str, Continuation continuation) {
        super(2, continuation);
        this.service = imRealtimeServiceImpl;
        this.payload = str;
    }

    /**
     * Only service and payload are carried into the copy, so each invocation works on fresh lambda
     * state while the captured values stay the same.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendRawLambda2(this.service, this.payload, continuation);
    }

    /**
     * The first argument is cast to CoroutineScope and then ignored by create; a value of the
     * wrong type fails in the cast.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendRawLambda2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * The resume value is passed to ResultUtils.throwOnFailure before sending. With no
     * continuation handed to sendRaw, the lambda has no suspension point and completes in this one
     * call.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        return this.service.client.sendRaw(this.payload);
    }
}
