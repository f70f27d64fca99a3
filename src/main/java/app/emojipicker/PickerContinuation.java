/*
 * Holds the suspended state of the view's refreshRecent and re-enters it with the resumed result.
 */
package app.emojipicker;

import androidx.emoji2.emojipicker.EmojiPickerView;

public final class PickerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int flags;
    public EmojiPickerView picker;
    public Object result;
    public int state;
    public final EmojiPickerView view;

    public PickerContinuation(final EmojiPickerView view, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.view = view;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks this continuation as resumed, following the Kotlin continuation
        // convention.
        this.flags |= Integer.MIN_VALUE;
        return this.view.refreshRecent$emoji2_emojipicker_release(this);
    }
}
