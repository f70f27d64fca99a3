/*
 * Index and argument checks that throw with a formatted message, alongside several helpers:
 * building a Y5.c_2 from options, growing one value into a list, showing two bottom sheets, and
 * yielding a coroutine. The index checks build their text through Router.lenientFormat only on
 * failure. They share formatBoundsMessage to report which bound was broken. The coroutine helper
 * hands its continuation to dispatchedContinuation.d and then either suspends or returns Unit.
 */
package app.util3;

import androidx.fragment.app.FragmentActivity;
import app.base.FriendApplyAddSheet;
import app.mall.order.CancelReasonSheet;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import sheet.SheetPresenter;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public abstract class CheckUtils {
    /**
     * Meant only for an index already known to be out of range. A negative index gets the "must
     * not be negative" text whatever the size; otherwise the index is reported as above size. A
     * negative size throws IllegalArgumentException instead of returning a message.
     */
    public static String formatBoundsMessage(int index, int size, String description) {
        if (index < 0) {
            return Router.lenientFormat("%s (%s) must not be negative", description, Integer.valueOf(index));
        }
        if (size >= 0) {
            return Router.lenientFormat("%s (%s) must not be greater than size (%s)", description, Integer.valueOf(index), Integer.valueOf(size));
        }
        throw new IllegalArgumentException(CommonHelpers.concatStringInt("negative size: ", size));
    }

    /**
     * The template is formatted with value only when expression is false, so a passing check does
     * no string work.
     */
    public static void checkArgument(long value, String template, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(Router.lenientFormat(template, Long.valueOf(value)));
        }
    }

    /**
     * Valid indexes run from 0 to size - 1. For example, index 3 with size 3 fails with the "must
     * be less than size" text, and a negative size with a non-negative index throws
     * IllegalArgumentException.
     */
    public static void checkElementIndex(int index, int size) {
        String message;
        if (index < 0 || index >= size) {
            if (index < 0) {
                message = Router.lenientFormat("%s (%s) must not be negative", "index", Integer.valueOf(index));
            } else if (size >= 0) {
                message = Router.lenientFormat("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
            } else {
                throw new IllegalArgumentException(CommonHelpers.concatStringInt("negative size: ", size));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static void requireNonNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Positions may equal size, unlike element indexes. Index 3 with size 3 passes, while index 4
     * fails.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(formatBoundsMessage(index, size, "index"));
        }
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            // A bad start is reported first, then a bad end. Only when both lie in 0..size is the
            // inverted range reported; for example, start 3, end 2, size 5 gives the
            // end-before-start message with 2 and 3.
            throw new IndexOutOfBoundsException((start >= 0 && start <= size) ? (end >= 0 && end <= size) ? Router.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)) : formatBoundsMessage(end, size, "end index") : formatBoundsMessage(start, size, "start index"));
        }
    }

    public static Y5.c_2 createBarcodeScanner(U5.b_2 options) {
        // Obtains a Y5.b_2 from S5.g_2.c() and asks its field a, through m, for the engine for
        // these options.
        Y5.b_2 registrar = (Y5.b_2) S5.g_2.c().a(Y5.b_2.class);
        registrar.getClass();
        Y5.f_2 engine = (Y5.f_2) registrar.a.m(options);
        S5.d_2 executorHolder = registrar.b;
        // An executor set in options.c is used as given. Only when it is null is one fetched from
        // executorHolder.a.
        Executor executor = options.c;
        if (executor != null) {
            executorHolder.getClass();
        } else {
            executor = (Executor) executorHolder.a.get();
        }
        // The event config label is one of two fixed strings, chosen by the result of Y5.a_2.c().
        EventConfig eventConfig = CommonUtil.newEventConfig(true != Y5.a_2.c() ? "play-services-mlkit-barcode-scanning" : "barcode-scanning");
        return new Y5.c_2(options, engine, executor, eventConfig);
    }

    /**
     * Lets one slot hold nothing, a single element, or an ArrayList. A null slot becomes the
     * element itself, an ArrayList is appended to in place, and any other value is paired with the
     * element in a new ArrayList of capacity 4. Callers must store the returned object, because it
     * changes identity on the second add: null then a gives a, adding b gives [a, b], and adding c
     * appends to that same list.
     */
    public static final Object appendToList(Object existing, Object element) {
        if (existing == null) {
            return element;
        }
        if (existing instanceof ArrayList) {
            ((ArrayList) existing).add(element);
            return existing;
        }
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(existing);
        arrayList.add(element);
        return arrayList;
    }

    public static final void showSpiritCancelDialog(FragmentActivity activity, kotlin.jvm.functions.Function1 callback) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        int defaultFlag = CancelReasonSheet.DEFAULT_FLAG10;
        // Checks the tag first, so repeated calls while the sheet is showing don't stack a second
        // CancelReasonSheet. The callback is attached before show.
        if (activity.getSupportFragmentManager().findFragmentByTag("MallOrderSpiritCancelReason") == null) {
            CancelReasonSheet cancelReasonSheet = new CancelReasonSheet();
            cancelReasonSheet.onReasonSelected = callback;
            cancelReasonSheet.show(activity.getSupportFragmentManager(), "MallOrderSpiritCancelReason");
        }
    }

    public static final void showSpiritCancelPicker(FragmentActivity activity, kotlin.jvm.functions.Function1 callback) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        int initialValue = FriendApplyAddSheet.INITIAL_VALUE;
        // Shows the sheet in the container that SheetPresenter.getSheetContainer finds for this
        // activity, passing the callback through.
        SheetPresenter.showSheet(activity, SheetPresenter.getSheetContainer(activity), callback);
    }

    // Gives other coroutines on the same dispatcher a chance to run before resuming.
    public static final Object yieldToDispatcher(Continuation continuation) {
        CoroutineContext context = continuation.getContext();
        // ArrayUtils.checkCompleted runs on the context before any dispatching, so anything it
        // throws leaves the continuation untouched.
        ArrayUtils.checkCompleted(context);
        Continuation intercepted = AppUtilsKt.intercepted(continuation);
        Ub.h_2 dispatchedContinuation;
        // Only a Ub.h_2 continuation takes the dispatch paths; any other kind makes the method
        // return Unit at once without suspending.
        if (intercepted instanceof Ub.h_2) {
            dispatchedContinuation = (Ub.h_2) intercepted;
        } else {
            dispatchedContinuation = null;
        }
        Unit unit = Unit.INSTANCE;
        Object result;
        if (dispatchedContinuation != null) {
            Pb.y_2 dispatcher = dispatchedContinuation.d;
            // When dispatcher.U() is true, the continuation gets f set to Unit and c set to 1, is
            // passed to dispatcher.T, and the caller suspends.
            if (dispatcher.U()) {
                dispatchedContinuation.f = unit;
                dispatchedContinuation.c = 1;
                dispatcher.T(context, dispatchedContinuation);
                result = CoroutineSingletons.COROUTINE_SUSPENDED;
            } else {
                // Otherwise the dispatch goes through a context extended with a fresh Pb.F0_2. Its
                // b field, read after T returns, selects the event-loop path; if b is false, the
                // caller simply suspends.
                Pb.F0_2 yieldContext = new Pb.F0_2(Pb.F0_2.c);
                CoroutineContext yieldingContext = context.plus(yieldContext);
                dispatchedContinuation.f = unit;
                dispatchedContinuation.c = 1;
                dispatcher.T(yieldingContext, dispatchedContinuation);
                if (yieldContext.b) {
                    Pb.V_2 eventLoop = Pb.x0_2.a();
                    ub.i_2 queue = eventLoop.e;
                    // A missing or empty queue on the event loop from Pb.x0_2.a() returns Unit
                    // without suspending.
                    if (queue == null || queue.isEmpty()) {
                        result = unit;
                    } else if (!eventLoop.Z()) {
                        eventLoop.Y(true);
                        try {
                            dispatchedContinuation.run();
                            // drain the remaining queued tasks
                            while (eventLoop.b0()) {
                            }
                        } catch (Throwable error) {
                            try {
                                dispatchedContinuation.g(error, null);
                            } catch (Throwable rethrown) {
                                eventLoop.V(true);
                                throw rethrown;
                            }
                        }
                        eventLoop.V(true);
                        result = unit;
                    } else {
                        // Otherwise the continuation, again with f set to Unit and c to 1, is
                        // handed to eventLoop.W and the caller suspends.
                        dispatchedContinuation.f = unit;
                        dispatchedContinuation.c = 1;
                        eventLoop.W(dispatchedContinuation);
                        result = CoroutineSingletons.COROUTINE_SUSPENDED;
                    }
                } else {
                    result = CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            }
        } else {
            result = unit;
        }
        // Every path that does not suspend has produced Unit, so only the suspension marker needs
        // to be passed through.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return unit;
    }
}
