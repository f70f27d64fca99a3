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
        // The kinds differ only in the boolean passed to onActionClicked: true for kind 0, false
        // otherwise. No action object is passed in either case.
        CustomerServiceAdapter adapter = this.adapter;
        switch (this.kind) {
            case 0:
                adapter.callbacks.host.getViewModel().onActionClicked(null, true);
                return;
            default:
                {
                    int viewType = ActionViewHolder.viewType;
                    CustomerServiceViewModel viewModel = adapter.callbacks.host.getViewModel();
                    viewModel.onActionClicked(null, false);
                    return;
                }
        }
    }
}
