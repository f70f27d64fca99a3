/*
 * Suspend lambda that stores a new notification mode in the view model's mode flow and then shows
 * a toast. create copies the captured view model, message and mode onto a fresh instance bound to
 * the given continuation. invoke builds that copy and runs invokeSuspend with Unit. The body has
 * no suspension point, so one invocation runs to the end and returns Unit.
 */
package privatespace2;

import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMessageNotificationMode;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SaveNotificationModeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessageNotificationViewModel viewModel;

    public final String message;

    public final PrivateSpaceMessageNotificationMode mode;

    public SaveNotificationModeCoroutine(
                    MessageNotificationViewModel viewModel,
                    String message,
                    PrivateSpaceMessageNotificationMode mode,
                    Continuation completion
    ) {
        super(2, completion);
        this.viewModel = viewModel;
        this.message = message;
        this.mode = mode;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveNotificationModeCoroutine(this.viewModel, this.message, this.mode, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveNotificationModeCoroutine)this.create((CoroutineScope) scope,(Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state changes.
        ResultKt.throwOnFailure(result);
        MutableStateFlow modeFlow = this.viewModel.getMode();

        Object current;
        // Retries compareAndSet against the value just read until it succeeds. The new mode then
        // replaces whatever value is current, even if another writer changes the flow in between.
        do {
            current = modeFlow.getValue();
        } while(!modeFlow.compareAndSet(current, this.mode));

        CharSequence trimmed = StringsKt.trim(this.message);
        String toastText;
        // An empty or whitespace-only message falls back to a string resource. Otherwise the
        // trimmed text is shown; for example, "  Saved " becomes "Saved".
        if (trimmed.length() == 0) {
            toastText = this.viewModel.getAppContext().getString(2131953285);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toastText, "getString(...)");
        } else {
            toastText = trimmed.toString();
        }

        MessageNotificationViewModel target = this.viewModel;
        target.showToast(toastText);
        return Unit.INSTANCE;
    }
}
