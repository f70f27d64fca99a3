/*
 * Reacts to each connectivity boolean collected for a PresenceManager. Without a login it cancels
 * and drops the presence job. Otherwise a true value marks the manager connected and, in the main
 * process only, launches a rebind from preferences on the registrar's scope. Then a true value, or
 * a false value after an earlier connection, refreshes presence and starts the presence loop.
 */
package app.im.push;

import kotlinx.coroutines.Job;

import Q4.U5_2;

import app.util3.AuthSession;
import app.util3.ProcessNameResolver;

public final class ConnectivityCollectorLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public boolean enabled;
    public final PresenceManager owner;

    public ConnectivityCollectorLambda(PresenceManager presenceManager, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = presenceManager;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ConnectivityCollectorLambda connectivityCollectorLambda = new ConnectivityCollectorLambda(this.owner, continuation);
        // A fresh instance is built for each emitted value, with the value unboxed into enabled; a
        // non-Boolean argument fails the cast.
        connectivityCollectorLambda.enabled = ((Boolean) obj).booleanValue();
        return connectivityCollectorLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectivityCollectorLambda) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        boolean enabled = this.enabled;
        boolean loggedIn = AuthSession.isLoggedIn();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The login check runs first, so without a session the connectivity value is ignored
        // entirely.
        if (!loggedIn) {
            PresenceManager presenceManager = this.owner;
            Job presenceJob = presenceManager.presenceJob;
            if (presenceJob != null) {
                presenceJob.cancel((java.util.concurrent.CancellationException) null);
            }
            presenceManager.presenceJob = null;
            return unit;
        }
        if (enabled) {
            this.owner.connected = true;
            PushRegistrar pushRegistrar = this.owner.registrar;
            if (ProcessNameResolver.isMainProcess(pushRegistrar.context)) {
                BindFromPrefsJob bindFromPrefsJob = new BindFromPrefsJob(pushRegistrar, null);
                U5_2.i(pushRegistrar.scope, null, 0, bindFromPrefsJob, 3);
            }
        } else if (!this.owner.connected) {
            // Only a false value before any true value stops here; connected is never set back to
            // false in this method, so after one true value later false values still reach the
            // refresh below.
            return unit;
        }
        this.owner.refreshPresenceIfForeground();
        this.owner.startPresenceLoop();
        return unit;
    }
}
