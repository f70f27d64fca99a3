/*
 * Runs Room database work from coroutines: createFlow wraps a query callable in a flow-producing
 * block, and the two execute methods run a callable either inline or on a database dispatcher.
 * Both execute methods first check for an active transaction on the current thread and, when there
 * is one, call the callable directly so it runs inside that transaction. Otherwise they take the
 * dispatcher from the TransactionElement in the coroutine context, falling back to one from
 * DispatcherProvider. Checked exceptions from the callable escape through rethrow.
 */
package app.util3;

import android.os.CancellationSignal;

import app.common.coroutine.Continuation;
import app.common.coroutine.Dispatcher;
import app.common.scope.InnerJob;
import app.common.scope.LaunchedJob;
import app.common.scope.Scope;
import app.dispatch2.TaggedDispatcher;
import app.emojipicker.ActionHandler;
import app.room.CallableBlock;
import app.room.CallableSuspendBlock;
import app.room.RoomFlowBlock;
import app.room.SqlDatabase;
import app.room.TransactionElement;
import app.support.DispatcherProvider;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.concurrent.Callable;

public abstract class CoroutineRoomKt {
    public static final TaggedDispatcher createFlow(SqlDatabase sqlDatabase, String[] tableNames, Callable callable) {
        RoomFlowBlock coroutine = new RoomFlowBlock(false, sqlDatabase, tableNames, callable, null);
        return new TaggedDispatcher(coroutine);
    }

    public static final Object executeCancellable(SqlDatabase sqlDatabase, CancellationSignal cancellationSignal, Callable callable, Continuation continuation) {
        try {
            Dispatcher dispatcher;
            if (sqlDatabase.isOnTransactionThread() && sqlDatabase.getTransactionState().getTransaction().isActive()) {
                return callable.call();
            }

            TransactionElement transactionElement = (TransactionElement) continuation.getContext().get(TransactionElement.KEY);
            if (transactionElement == null || (dispatcher = transactionElement.dispatcher) == null) {
                dispatcher = DispatcherProvider.forDatabase(sqlDatabase);
            }
            // InnerJob is bound to the intercepted caller continuation and handed to
            // CallableBlock, which is given the callable to run on the chosen dispatcher.
            final InnerJob innerJob = new InnerJob(1, AppUtilsKt.intercepted(continuation));
            innerJob.initCancellability();
            Scope coroutineScope = Scope.INSTANCE;
            LaunchedJob job = Router.startCoroutineOrDefault(coroutineScope, dispatcher, 0, new CallableBlock(callable, innerJob, null), 2);
            // If the caller is cancelled, the ActionHandler receives both the CancellationSignal
            // and the launched job.
            innerJob.invokeOnCancellation(new ActionHandler(2, cancellationSignal, job));
            Object result = innerJob.getResult();
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            return result;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static final Object executeSuspending(SqlDatabase sqlDatabase, Callable callable, Continuation continuation) {
        try {
            Object result;
            Dispatcher dispatcher;
            if (sqlDatabase.isOnTransactionThread() && sqlDatabase.getTransactionState().getTransaction().isActive()) {
                result = callable.call();
            } else {
                TransactionElement transactionElement = (TransactionElement) continuation.getContext().get(TransactionElement.KEY);
                if (transactionElement == null || (dispatcher = transactionElement.dispatcher) == null) {
                    // The fallback here is forDatabaseAlt, not the forDatabase provider that
                    // executeCancellable uses.
                    dispatcher = DispatcherProvider.forDatabaseAlt(sqlDatabase);
                }
                result = Router.withContextSuspend(dispatcher, new CallableSuspendBlock(callable, null), continuation);
            }
            return result;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions from Callable.call() without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
