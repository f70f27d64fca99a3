/*
 * Handles each ImInboundEvent.SessionKicked event by forcing a logout through the handler's
 * ForceLogoutHandler. The event message is trimmed and passed as the logout text; if it ends up
 * empty, a string resource takes its place. The second argument to forceLogout is a fixed reason
 * string.
 */
package app.im.call;

import kotlin.jvm.functions.Function2;

import com.ixrivel.service.im.protocol.ImInboundEvent;
import kotlin.text.StringsKt;

public final class SessionKickedCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final SessionKickedHandler handler;

    public SessionKickedCollector(SessionKickedHandler sessionKickedHandler, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.handler = sessionKickedHandler;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SessionKickedCollector sessionKickedCollector = new SessionKickedCollector(handler, continuation);
        sessionKickedCollector.event = obj;
        return sessionKickedCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SessionKickedCollector collector = (SessionKickedCollector) create((ImInboundEvent.SessionKicked) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Trimming first means a whitespace-only message also takes the fallback; for example "  "
        // trims to "", whose length is 0.
        String m = StringsKt.trim(((ImInboundEvent.SessionKicked) event).getMessage()).toString();
        if (m.length() == 0) {
            m = handler.context.getString(2131953330);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(m, "getString(...)");
        }
        // Runs for every event this collector receives, with the chosen message first and the
        // fixed reason string second.
        handler.sessionCoordinator.forceLogout(m, "同端重复登录被踢");
        return kotlin.Unit.INSTANCE;
    }
}
