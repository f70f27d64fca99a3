/*
 * Stores one UserCustomerServiceActivity reference in a public final field, set once by the
 * constructor and never reassigned.
 */
package app.customerservice;

import com.ixrivel.feature.user.ui.customerservice.UserCustomerServiceActivity;

public final class CustomerServiceActivityHolder {
    public final UserCustomerServiceActivity activity;

    public CustomerServiceActivityHolder(UserCustomerServiceActivity userCustomerServiceActivity) {
        this.activity = userCustomerServiceActivity;
    }
}
