/*
 * Wraps a deferred call on UserCustomerServiceActivity as a Runnable, choosing one of two static
 * activity methods by a type code fixed at construction.
 */
package app.customerservice;

import com.ixrivel.feature.user.ui.customerservice.UserCustomerServiceActivity;

public final class CustomerServiceActivityAction implements Runnable {
    public final UserCustomerServiceActivity activity;
    public final int type;

    public CustomerServiceActivityAction(UserCustomerServiceActivity userCustomerServiceActivity, int i) {
        this.type = i;
        this.activity = userCustomerServiceActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Type 0 runs onFormFieldBlurred, and every other value, not just 1, falls through to
        // scrollToTopDeferred.
        int i = this.type;
        UserCustomerServiceActivity userCustomerServiceActivity = this.activity;
        switch (i) {
            case 0:
                UserCustomerServiceActivity.onFormFieldBlurred(userCustomerServiceActivity);
                return;
            default:
                UserCustomerServiceActivity.scrollToTopDeferred(userCustomerServiceActivity);
                return;
        }
    }
}
