/*
 * Collects flow emissions for UserCustomerServiceActivity: type 0 receives message lists to submit
 * to the adapter, and any other type receives Boolean signals that trigger a scroll to the latest
 * content.
 */
package app.customerservice;

import com.ixrivel.feature.user.ui.customerservice.UserCustomerServiceActivity;

import java.util.List;


public final class CustomerServiceCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final UserCustomerServiceActivity activity;
    public final int type;

    public CustomerServiceCollector(UserCustomerServiceActivity userCustomerServiceActivity, int i) {
        this.type = i;
        this.activity = userCustomerServiceActivity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        int i = this.type;
        Object obj2 = obj;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        UserCustomerServiceActivity userCustomerServiceActivity = this.activity;
        switch (i) {
            case 0:
                List list = (List) obj2;
                // The scroll decision is taken before the list is submitted, and the callback
                // passed to submitList later records the list snapshot and scrolls only if this
                // flag was true.
                boolean shouldScrollToLatest = userCustomerServiceActivity.shouldScrollToLatest(list);
                CustomerServiceAdapter diffListAdapter = userCustomerServiceActivity.getAdapter();
                Runnable callback = () -> {
                    userCustomerServiceActivity.updateListScrollSnapshot(list);
                    if (shouldScrollToLatest) {
                        userCustomerServiceActivity.scrollToLatestContent();
                    }
                };
                diffListAdapter.submitList(list, callback);
                break;
            default:
                // A false value is ignored; true scrolls first and then clears the loading flag in
                // the view model. Both branches return Unit without suspending.
                if (((Boolean) obj2).booleanValue()) {
                    userCustomerServiceActivity.scrollToLatestContent();
                    userCustomerServiceActivity.getViewModel().get_loading().setValue(Boolean.FALSE);
                }
        }
        return unit;
    }
}
