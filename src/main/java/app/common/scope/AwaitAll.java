package app.common.scope;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.AwaitKt;
import kotlinx.coroutines.Deferred;

/** Awaits every deferred and resumes with their values in order (kotlinx awaitAll). */
public final class AwaitAll {
    private final Deferred[] deferreds;

    public AwaitAll(Deferred[] deferreds) {
        this.deferreds = deferreds;
    }

    public Object await(Continuation continuation) {
        return AwaitKt.awaitAll(deferreds, continuation);
    }
}
