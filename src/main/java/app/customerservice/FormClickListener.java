/*
 * Handles clicks by asking the view model to add a feedback form with no argument, passing true
 * for kind 0 and false for any other kind.
 */
package app.customerservice;

import android.view.View;

public final class FormClickListener implements View.OnClickListener {
    public final int kind;
    public final CustomerServiceAdapter adapter;

    public FormClickListener(CustomerServiceAdapter customerServiceAdapter, int i) {
        this.kind = i;
        this.adapter = customerServiceAdapter;
    }

    @Override
    public final void onClick(View view) {
        CustomerServiceAdapter adapter = this.adapter;
        // Each click looks up the view model through the adapter's callbacks again rather than
        // caching it.
        switch (this.kind) {
            case 0:
                adapter.getCallbacks().activity.getViewModel().addFeedbackForm(null, true);
                return;
            default:
                {
                    CustomerServiceViewModel viewModel = adapter.getCallbacks().activity.getViewModel();
                    viewModel.addFeedbackForm(null, false);
                    return;
                }
        }
    }
}
