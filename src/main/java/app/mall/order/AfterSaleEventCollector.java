/*
 * Reacts to each result event of the after-sale apply screen. Success shows a toast, publishes an
 * after-sale change for the screen's order number with an empty second argument, and finishes the
 * activity. Each known failure or validation event is mapped to a toast message. Events of any
 * other type are ignored without feedback.
 */
package app.mall.order;

import com.ixrivel.feature.mall.model.MallOrderAfterSaleEvent;
import com.ixrivel.feature.mall.ui.order.MallOrderAfterSaleApplyActivity;

import app.location2.ToastHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * 售后申请页事件收集：按事件类型提示结果，成功时通知并关闭页面。
 */
public final class AfterSaleEventCollector implements FlowCollector<MallOrderAfterSaleEvent> {
    /**
     * The screen that supplies strings, the toast context, the order number and the finish call.
     */
    public final MallOrderAfterSaleApplyActivity activity;

    public AfterSaleEventCollector(MallOrderAfterSaleApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(MallOrderAfterSaleEvent value, Continuation<? super Unit> $completion) {
        // Success is a singleton compared by equality; the change is published before finish, so
        // it goes out while the screen is still open.
        if (Intrinsics.areEqual(value, MallOrderAfterSaleEvent.Success.INSTANCE)) {
            ToastHelper.showMessage(activity, activity.getString(R.string.after_sale_apply_order_success));
            AftersaleEventBus.publishAftersaleChange(activity.orderNo, "");
            activity.finish();
        } else {
            String message;
            // A failure carries its own text, and null or empty text falls back to the generic
            // string: Failed with "" shows the apply-failed message.
            if (value instanceof MallOrderAfterSaleEvent.Failed) {
                message = ((MallOrderAfterSaleEvent.Failed) value).getMessage();
                if (message == null || message.length() <= 0) {
                    message = activity.getString(R.string.after_sale_apply_order_failed);
                }
            } else if (Intrinsics.areEqual(value, MallOrderAfterSaleEvent.ReasonRequired.INSTANCE)) {
                message = activity.getString(R.string.after_sale_select_reason_required);
            } else if (Intrinsics.areEqual(value, MallOrderAfterSaleEvent.AmountInvalid.INSTANCE)) {
                message = activity.getString(R.string.after_sale_amount_invalid);
            } else if (Intrinsics.areEqual(value, MallOrderAfterSaleEvent.AmountExceed.INSTANCE)) {
                message = activity.getString(R.string.after_sale_amount_exceed);
            } else if (Intrinsics.areEqual(value, MallOrderAfterSaleEvent.UploadFailed.INSTANCE)) {
                message = activity.getString(R.string.after_sale_apply_upload_image_failed);
            } else if (Intrinsics.areEqual(value, MallOrderAfterSaleEvent.ParamInvalid.INSTANCE)) {
                message = activity.getString(R.string.after_sale_apply_order_param_invalid);
            } else if (value instanceof MallOrderAfterSaleEvent.TypeDisabled) {
                // An empty disable reason falls back to the generic type-disabled string; the
                // reason is read without a null check.
                message = ((MallOrderAfterSaleEvent.TypeDisabled) value).getReason();
                if (message.length() == 0) {
                    message = activity.getString(R.string.after_sale_type_disabled);
                }
            } else {
                // Unmatched events return here, so no toast is shown.
                return Unit.INSTANCE;
            }
            ToastHelper.showMessage(activity, message);
        }
        return Unit.INSTANCE;
    }
}
