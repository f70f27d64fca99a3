/*
 * Coroutine body that records an auto-lock id in the view model's state flow, then shows a toast
 * with the given text, or a string resource when the text is blank. create copies the captured
 * view model, text and id into a fresh instance for each start, and invoke builds one and runs it
 * at once.
 */
package privatespace2;

import kotlin.ResultKt;
import kotlin.text.StringsKt;

/**
 * Coroutine that stores [$autoLockId] in the view model state and shows [text] as a toast.
 */
public final class SaveTextToast extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int $autoLockId;
    public final String text;
    public final AutoLockViewModel viewModel;

    public SaveTextToast(AutoLockViewModel vm, String text, int autoLockId,
                  kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = vm;
        this.text = text;
        this.$autoLockId = autoLockId;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        Object coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state changes.
        ResultKt.throwOnFailure($result);

        // Atomically replace the state with the new value
        kotlinx.coroutines.flow.MutableStateFlow state = viewModel.state;
        Object current;
        // The compare-and-set retries if another writer changed the value between the read and the
        // set; the previous value itself is never used.
        do {
            current = state.getValue();
        } while (!state.compareAndSet(current, Integer.valueOf($autoLockId)));

        // Trimming makes whitespace-only text such as "   " count as empty.
        String toastMsg = StringsKt.trim(text).toString();
        // Fall back to a default message when the trimmed text is empty
        if (toastMsg.length() == 0) {
            toastMsg = viewModel.appContext.getString(2131953285);
        }
        viewModel.showToast(toastMsg);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new SaveTextToast(viewModel, text, $autoLockId, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Runs the body directly with Unit. The body has no suspension point, so the call returns
        // Unit without suspending.
        return ((SaveTextToast) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
