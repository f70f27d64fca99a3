/*
 * Sends each edit of a feedback-form field to the view model as an update keyed by the holder's
 * fieldKey. Kind 0 sends the text through a FormContentUpdater and refreshes the character
 * counter, while any other kind sends it through a FormPhoneUpdater. Edits made while the holder
 * is read-only, or before it has a fieldKey, are dropped.
 */
package app.customerservice;

import android.text.Editable;
import android.text.TextWatcher;

public final class FormFieldTextWatcher implements TextWatcher {
    public final int kind;
    public final FeedbackFormViewHolder holder;
    public final CustomerServiceAdapter adapter;

    public FormFieldTextWatcher(FeedbackFormViewHolder feedbackFormViewHolder, CustomerServiceAdapter customerServiceAdapter, int i) {
        this.kind = i;
        this.holder = feedbackFormViewHolder;
        this.adapter = customerServiceAdapter;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Falls back to the empty string when the Editable is null, so updaters never receive
        // null.
        String text = "";
        String typed = null;
        CustomerServiceAdapter adapter = this.adapter;
        FeedbackFormViewHolder holder = this.holder;
        // 0: description field, otherwise the phone field
        switch (this.kind) {
            case 0:
                // Skipped while the holder is read-only, so text set while binding is not treated
                // as user input.
                if (!holder.readOnly) {
                    String fieldKey = holder.fieldKey;
                    if (fieldKey != null) {
                        if (editable != null) {
                            typed = editable.toString();
                        }
                        if (typed != null) {
                            text = typed;
                        }
                        CustomerServiceActivityHolder callbacks = adapter.getCallbacks();
                        CustomerServiceViewModel viewModel = callbacks.activity.getViewModel();
                        viewModel.updateFeedbackForm(fieldKey, new FormContentUpdater(text));
                        // The counter uses the length of the text that was just sent, which is 0
                        // for a null Editable.
                        holder.updateCharCount(text.length());
                    }
                }
                return;
            default:
                if (!holder.readOnly) {
                    String fieldKey = holder.fieldKey;
                    if (fieldKey != null) {
                        CustomerServiceActivityHolder callbacks = adapter.getCallbacks();
                        if (editable != null) {
                            typed = editable.toString();
                        }
                        // Same null-to-empty fallback as the description branch, but this branch
                        // does not update the counter.
                        String phone = typed != null ? typed : text;
                        CustomerServiceViewModel viewModel = callbacks.activity.getViewModel();
                        viewModel.updateFeedbackForm(fieldKey, new FormPhoneUpdater(phone));
                    }
                }
                return;
        }
    }

    /**
     * Only the final text matters, so the before-change and during-change callbacks do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
