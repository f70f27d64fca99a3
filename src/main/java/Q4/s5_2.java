package Q4;

import java.io.Closeable;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** R8-renamed kotlin.io and kotlinx.coroutines.flow helpers. */
public final class s5_2 {
    private s5_2() {
    }

    /** Closes the stream after use; a failure in close is added to cause when there is one. */
    public static void c(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static Job m(Flow flow, CoroutineScope scope) {
        return FlowKt.launchIn(flow, scope);
    }

    public static Flow n(Flow flow, Function2 action) {
        return FlowKt.onEach(flow, action);
    }
}
