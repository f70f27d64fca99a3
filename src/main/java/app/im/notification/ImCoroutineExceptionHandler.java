/*
 * Coroutine exception handler registered under CoroutineExceptionHandler.Key, so it can sit in a
 * coroutine context. handleException returns without acting for every kind.
 */
package app.im.notification;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ImCoroutineExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final /* synthetic */ int kind;

    public /* synthetic */ ImCoroutineExceptionHandler(int i) {
        super(CoroutineExceptionHandler.Key);
        this.kind = i;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        switch (this.kind) {
            default:
                return;
        }
    }
}
