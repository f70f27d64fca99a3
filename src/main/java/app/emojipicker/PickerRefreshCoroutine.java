/*
 * A suspend lambda bound to one picker view that, when run, rethrows any failed result, calls c()
 * on the view and finishes without suspending. create gives each launch its own instance carrying
 * the same view, and invoke runs the body at once.
 */
package app.emojipicker;

import kotlin.Unit;
import androidx.emoji2.emojipicker.EmojiPickerView;
import kotlin.ResultKt;

public final class PickerRefreshCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EmojiPickerView view;

    public PickerRefreshCoroutine(final EmojiPickerView view, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        // The scope argument is not kept, so only the view and the new continuation carry over.
        return new PickerRefreshCoroutine(this.view, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object completion) {
        // The body runs straight away with Unit, and Unit is returned even though
        // COROUTINE_SUSPENDED is available.
        final PickerRefreshCoroutine coroutine = (PickerRefreshCoroutine) this.create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) completion);
        final Unit instance = Unit.INSTANCE;
        coroutine.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume with a failure rethrows here, before the view is touched.
        ResultKt.throwOnFailure(o);
        final boolean loaded = EmojiPickerView.l;
        this.view.c();
        return Unit.INSTANCE;
    }
}
