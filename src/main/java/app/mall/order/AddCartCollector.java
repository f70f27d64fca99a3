/*
 * Turns add-to-cart results from a Kotlin flow into toasts on the order-detail activity it holds.
 * Each emitted value is cast to MallOrderDetailAddCartEvent and checked against five outcomes:
 * four singleton cases compared with Intrinsics.areEqual, and a Failed case checked with
 * instanceof. A value of any other kind produces nothing. The collector never suspends and always
 * returns Unit, so the flow moves straight on to the next value.
 */
package app.mall.order;

import app.location2.ToastHelper;
import com.ixrivel.feature.mall.model.MallOrderDetailAddCartEvent;
import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity;
import com.ixrivel.service.im.data.dao.DaoUtils;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class AddCartCollector implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Held strongly for the collector's lifetime; every toast and every string lookup uses it as
     * the Context.
     */
    public final MallOrderDetailActivity activity;

    public AddCartCollector(MallOrderDetailActivity mallOrderDetailActivity) {
        this.activity = mallOrderDetailActivity;
    }

    /**
     * Throws ClassCastException if the flow emits something that is not a
     * MallOrderDetailAddCartEvent; a null value matches no branch and falls through to Unit.
     */
    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        MallOrderDetailAddCartEvent mallOrderDetailAddCartEvent = (MallOrderDetailAddCartEvent) obj;
        boolean areEqual = Intrinsics.areEqual(mallOrderDetailAddCartEvent, MallOrderDetailAddCartEvent.Success.INSTANCE);
        MallOrderDetailActivity mallOrderDetailActivity = this.activity;
        String str = "getString(...)";
        if (areEqual) {
            WeakReference weakReference = ToastHelper.currentToast;
            // The success, invalid-params, login-required and out-of-stock cases each hand a fixed
            // string resource id, the literal "getString(...)" and the activity (passed twice) to
            // DaoUtils.showStringToast.
            DaoUtils.showStringToast(mallOrderDetailActivity, 2131953682, str, mallOrderDetailActivity);
        } else if (mallOrderDetailAddCartEvent instanceof MallOrderDetailAddCartEvent.Failed) {
            WeakReference weakReference2 = ToastHelper.currentToast;
            String message = ((MallOrderDetailAddCartEvent.Failed) mallOrderDetailAddCartEvent).getMessage();
            // Failure text falls back to a fixed string resource when the event's message is null
            // or empty. A null message takes the else branch, and "" is first mapped to null and
            // then replaced. A message such as "stock changed" is shown as is.
            if (message != null) {
                message = message.length() > 0 ? message : null;
                if (message == null) {
                    message = mallOrderDetailActivity.getString(2131953679);
                }
            } else {
                message = mallOrderDetailActivity.getString(2131953679);
            }
            ToastHelper.showMessage(mallOrderDetailActivity, message);
        } else if (Intrinsics.areEqual(mallOrderDetailAddCartEvent, MallOrderDetailAddCartEvent.InvalidParams.INSTANCE)) {
            WeakReference weakReference3 = ToastHelper.currentToast;
            DaoUtils.showStringToast(mallOrderDetailActivity, 2131953681, str, mallOrderDetailActivity);
        } else if (Intrinsics.areEqual(mallOrderDetailAddCartEvent, MallOrderDetailAddCartEvent.LoginRequired.INSTANCE)) {
            WeakReference weakReference4 = ToastHelper.currentToast;
            DaoUtils.showStringToast(mallOrderDetailActivity, 2131953680, str, mallOrderDetailActivity);
        } else if (Intrinsics.areEqual(mallOrderDetailAddCartEvent, MallOrderDetailAddCartEvent.OutOfStock.INSTANCE)) {
            WeakReference weakReference5 = ToastHelper.currentToast;
            DaoUtils.showStringToast(mallOrderDetailActivity, 2131953990, str, mallOrderDetailActivity);
        }
        return kotlin.Unit.INSTANCE;
    }
}
