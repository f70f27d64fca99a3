/*
 * Shows toasts on the order-list fragment for refund-apply results emitted by a flow. A Success
 * event shows a fixed string resource. A Failed event shows its own message, or a fallback string
 * resource when that message is null or empty. Any other event type shows nothing.
 */
package app.mall.order;

import android.content.Context;

import hashing.HashUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import app.location2.ToastHelper;
import com.ixrivel.feature.mall.model.MallOrderRefundApplyEvent;
import kotlin.jvm.internal.Intrinsics;

public final class RefundApplyEventCollector2 implements FlowCollector {

    public final MallOrderListFragment fragment;

    public RefundApplyEventCollector2(MallOrderListFragment mallOrderListFragment) {
        this.fragment = mallOrderListFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        MallOrderRefundApplyEvent mallOrderRefundApplyEvent2 = (MallOrderRefundApplyEvent) obj;
        // Success is a singleton object, so comparing against its INSTANCE identifies it.
        boolean equals = Intrinsics.areEqual(mallOrderRefundApplyEvent2, MallOrderRefundApplyEvent.Success.INSTANCE);
        MallOrderListFragment mallOrderListFragment = this.fragment;
        if (equals) {
            // requireContext throws IllegalStateException if an event arrives while the fragment
            // is not attached.
            Context requireContext = mallOrderListFragment.requireContext();
            ToastHelper.showMessage(requireContext, HashUtils.resolveString(requireContext, "requireContext(...)", mallOrderListFragment, 2131954064, "getString(...)"));
        } else if (mallOrderRefundApplyEvent2 instanceof MallOrderRefundApplyEvent.Failed) {
            Context requireContext2 = mallOrderListFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
            String message = ((MallOrderRefundApplyEvent.Failed) mallOrderRefundApplyEvent2).getMessage();
            if (message != null) {
                // Empty messages are turned into null first, so the null and empty cases share the
                // same fallback string.
                if (message.length() <= 0) {
                    message = null;
                }
                if (message == null) {
                    message = mallOrderListFragment.getString(2131954058);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                }
            } else {
                message = mallOrderListFragment.getString(2131954058);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            ToastHelper.showMessage(requireContext2, message);
        }
        // Returns Unit without suspending, so the continuation is unused.
        return Unit.INSTANCE;
    }
}
