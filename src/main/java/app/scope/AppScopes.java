/*
 * Provides one process-wide coroutine scope for background work.
 */
package app.scope;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AppScopes {
    public static final CoroutineScope appScope;

    static {
        new AtomicBoolean(false);
        // SupervisorJob keeps one failed child from cancelling the scope or its siblings; work
        // runs on the IO dispatcher.
        appScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        new ConcurrentHashMap();
    }
}
