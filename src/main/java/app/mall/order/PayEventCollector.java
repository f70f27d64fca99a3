/*
 * Reacts to pay events from the order list. A ready launch starts the payment through
 * MallPayLauncher's defaults, with a RefreshAction on the fragment as the success callback. A
 * failure shows a toast. Other event types are ignored.
 */
package app.mall.order;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.location2.ToastHelper;

import com.ixrivel.feature.mall.model.MallOrderListPayEvent;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class PayEventCollector implements FlowCollector {
    public final MallOrderListFragment fragment;

    public PayEventCollector(MallOrderListFragment mallOrderListFragment) {
        this.fragment = mallOrderListFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        MallOrderListPayEvent mallOrderListPayEvent2 = (MallOrderListPayEvent) obj;
        if (mallOrderListPayEvent2 instanceof MallOrderListPayEvent.PayLaunchReady) {
            // requireActivity and requireContext throw IllegalStateException if the fragment is no
            // longer attached when the event arrives.
            FragmentActivity fragmentActivityRequireActivity = this.fragment.requireActivity();
            MallOrderListPayEvent.PayLaunchReady payLaunchReady = (MallOrderListPayEvent.PayLaunchReady) mallOrderListPayEvent2;
            MallPayLauncher.launchPayWithDefaults(fragmentActivityRequireActivity, payLaunchReady.getMode(), payLaunchReady.getAmount(), payLaunchReady.getTitle(), payLaunchReady.getDescription(), new RefreshAction(this.fragment, 0));
        } else if (mallOrderListPayEvent2 instanceof MallOrderListPayEvent.PayFailed) {
            WeakReference toastRef = ToastHelper.currentToast;
            Context contextRequireContext = this.fragment.requireContext();
            String message = ((MallOrderListPayEvent.PayFailed) mallOrderListPayEvent2).getMessage();
            if (message != null) {
                // A null or empty message falls back to the default failure text; a
                // whitespace-only message is kept and shown as is.
                if (message.length() <= 0) {
                    message = null;
                }
                if (message == null) {
                    message = this.fragment.getString(2131954184);
                }
            } else {
                message = this.fragment.getString(2131954184);
            }
            ToastHelper.showMessage(contextRequireContext, message);
        }
        return Unit.INSTANCE;
    }
}
