package app.emojipicker;

import kotlin.Unit;
import androidx.emoji2.emojipicker.EmojiPickerView;

/**
 * invoke builds a fresh instance for each call and runs its body straight through, returning Unit.
 */
public final class PickerRefreshCoroutine extends zb.i_2 implements Gb.p_2 {
    public final EmojiPickerView view;

    public PickerRefreshCoroutine(final EmojiPickerView view, final xb.e_2 continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final xb.e_2 create(final Object o, final xb.e_2 continuation) {
        return new PickerRefreshCoroutine(this.view, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object completion) {
        final PickerRefreshCoroutine coroutine = (PickerRefreshCoroutine) this.create((Pb.B_2) o, (xb.e_2) completion);
        final Unit instance = Unit.INSTANCE;
        coroutine.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final yb.a_2 suspended = yb.a_2.COROUTINE_SUSPENDED;
        V4.k_2.l(o);
        final boolean loaded = EmojiPickerView.l;
        // The body never suspends. It calls view.c() once per invocation and returns Unit.
        this.view.c();
        return Unit.INSTANCE;
    }
}
