/*
 * Defers a per-view form field action on UserCustomerServiceActivity, where the constructor's
 * parameter order alone selects which action runs.
 */
package app.customerservice;

import android.view.View;

import com.ixrivel.feature.user.ui.customerservice.UserCustomerServiceActivity;

public final class CustomerServiceRunnable implements Runnable {
    public final UserCustomerServiceActivity activity;
    public final int type;
    public final View view;

    /**
     * View-first order sets type 1, so run() calls onFormFieldFocusSettled for this view.
     */
    public CustomerServiceRunnable(View view, UserCustomerServiceActivity userCustomerServiceActivity) {
        this.type = 1;
        this.view = view;
        this.activity = userCustomerServiceActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        UserCustomerServiceActivity userCustomerServiceActivity = this.activity;
        View view = this.view;
        switch (i) {
            case 0:
                UserCustomerServiceActivity.scrollFormFieldIntoViewDeferred(view, userCustomerServiceActivity);
                return;
            default:
                UserCustomerServiceActivity.onFormFieldFocusSettled(view, userCustomerServiceActivity);
                return;
        }
    }

    /**
     * Activity-first order sets type 0, so run() calls scrollFormFieldIntoViewDeferred; swapping
     * the arguments at a call site changes the behaviour, not just the field values.
     */
    public CustomerServiceRunnable(UserCustomerServiceActivity userCustomerServiceActivity, View view) {
        this.type = 0;
        this.activity = userCustomerServiceActivity;
        this.view = view;
    }
}
