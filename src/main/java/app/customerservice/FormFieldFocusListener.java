/*
 * Passes focus changes from the feedback-form fields to the activity reached through the adapter's
 * callbacks, handing over the view and its new focus state.
 */
package app.customerservice;

import android.view.View;

public final class FormFieldFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final CustomerServiceAdapter adapter;

    /**
     * kind marks which field this listener is attached to: 0 for the description field and 1 for
     * the phone field.
     */
    public FormFieldFocusListener(CustomerServiceAdapter customerServiceAdapter, int i) {
        this.kind = i;
        this.adapter = customerServiceAdapter;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Both form fields report focus changes the same way
        switch (this.kind) {
            case 0:
                {
                    CustomerServiceActivityHolder callbacks = this.adapter.getCallbacks();
                    // The activity is looked up on each change, so the adapter's current callbacks
                    // are always used.
                    callbacks.activity.onFeedbackFormFieldFocusChanged(view, z);
                    return;
                }
            default:
                {
                    CustomerServiceActivityHolder callbacks = this.adapter.getCallbacks();
                    callbacks.activity.onFeedbackFormFieldFocusChanged(view, z);
                    return;
                }
        }
    }
}
