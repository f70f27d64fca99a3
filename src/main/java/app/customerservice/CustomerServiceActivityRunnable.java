/*
 * Defers one of two integer-argument scroll calls on UserCustomerServiceActivity, picking the call
 * by type and passing value through unchanged.
 */
package app.customerservice;

import com.ixrivel.feature.user.ui.customerservice.UserCustomerServiceActivity;

public final class CustomerServiceActivityRunnable implements Runnable {
    public final UserCustomerServiceActivity activity;
    public final int type;
    public final int value;

    /**
     * Argument order differs from field order: the second parameter becomes value and the third
     * becomes type, so (activity, 5, 0) calls scrollToBottomDeferred with 5.
     */
    public CustomerServiceActivityRunnable(UserCustomerServiceActivity userCustomerServiceActivity, int i, int i2) {
        this.type = i2;
        this.activity = userCustomerServiceActivity;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        int i2 = this.value;
        UserCustomerServiceActivity userCustomerServiceActivity = this.activity;
        switch (i) {
            case 0:
                UserCustomerServiceActivity.scrollToBottomDeferred(userCustomerServiceActivity, i2);
                return;
            default:
                UserCustomerServiceActivity.scrollToFeedbackFormDeferred(userCustomerServiceActivity, i2);
                return;
        }
    }
}
