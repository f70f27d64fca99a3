/*
 * Task run later against the picker, chosen by type. Type 0 resizes the selected-chip row and
 * scrolls it to its right end. Any other type hides the empty-state view. Both read the binding
 * through getBindingOrNull, so running after the picker's views are gone does nothing.
 */
package app.chat.mention;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding2.MentionPickerBinding;

public final class MentionPickerDelayedAction implements Runnable {
    public final int type;
    public final MentionPickerDialog picker;

    public MentionPickerDelayedAction(final MentionPickerDialog picker, final int type) {
        this.type = type;
        this.picker = picker;
    }

    @Override
    public final void run() {
        final int type = this.type;
        final MentionPickerDialog picker = this.picker;
        switch (type) {
            default: {
                final int initialState = MentionPickerDialog.initialState;
                Intrinsics.checkNotNullParameter(picker, "this$0");
                final MentionPickerBinding mentionPickerBinding = (MentionPickerBinding) picker.getBindingOrNull();
                final View emptyState;
                // With no binding the empty-state view stays null and the task ends without
                // effect.
                if (mentionPickerBinding != null) {
                    emptyState = mentionPickerBinding.llEmpty;
                } else {
                    emptyState = null;
                }
                if (emptyState != null) {
                    // GONE also removes the view from layout, so it no longer takes up space in
                    // the list area.
                    emptyState.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            case 0: {
                final int initialState2 = MentionPickerDialog.initialState;
                Intrinsics.checkNotNullParameter(picker, "this$0");
                // Widths are updated before scrolling so the scroll reaches the end of the new
                // chip content. A null binding makes this branch a no-op as well.
                final MentionPickerBinding chipsBinding = (MentionPickerBinding) picker.getBindingOrNull();
                if (chipsBinding == null) {
                    return;
                }
                // updateSelectedChipsWidth runs only when a binding exists, so it never runs
                // without views.
                picker.updateSelectedChipsWidth();
                // FOCUS_RIGHT (66): scroll to the end
                chipsBinding.hsvSelectedChips.fullScroll(66);
            }
        }
    }
}
