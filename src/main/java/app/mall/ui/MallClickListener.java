/*
 * Handles clicks for four unrelated mall views through one listener class. An int kind picks the
 * branch, and three untyped slots (target, data, extra) plus a position carry that branch's
 * inputs. Kinds 0 and 1 step a cart quantity down by one, kind 2 opens an after-sale record image,
 * and any other kind selects a payment option. Each branch casts the slots to its own types, so
 * the constructor arguments must match the kind, or onClick fails with a ClassCastException.
 */
package app.mall.ui;

import kotlin.jvm.functions.Function1;

import android.view.View;
import android.widget.ImageView;

import app.binding2.MallCartProductBinding;
import app.binding2.MallSpiritPurchaseCartBinding;

import com.ixrivel.feature.mall.adapter.cart.MallCartProductAdapter;
import com.ixrivel.feature.mall.adapter.spirit.MallSpiritPurchaseCartAdapter;
import com.ixrivel.feature.mall.model.MallCartProductUi;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity;
import com.ixrivel.feature.mall.widget.MallPaymentMethodView;

import java.util.List;

import app.common.AppHelper;

import app.ui.widget.SelectablePayOption;
import kotlin.jvm.internal.Intrinsics;

public final class MallClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final Object target;
    public final Object data;
    public final Object extra;

    /**
     * Shortcut for the after-sale image case: fixes kind at 2 and stores the activity, image list
     * and image view in the order branch 2 reads them.
     */
    public MallClickListener(MallAfterSaleDetailActivity mallAfterSaleDetailActivity, List list, int position, ImageView imageView) {
        kind = 2;
        target = mallAfterSaleDetailActivity;
        data = list;
        this.position = position;
        extra = imageView;
    }

    /**
     * General form. The caller must put objects of the types its kind's branch casts to into
     * target, data and extra.
     */
    public MallClickListener(Object target, Object data, Object extra, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.extra = extra;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MallCartProductUi mallCartProductUi = (MallCartProductUi) target;
                MallCartProductBinding mallCartProductBinding = (MallCartProductBinding) data;
                MallCartProductAdapter mallCartProductAdapter = (MallCartProductAdapter) extra;
                int defaultIndex = MallCartProductAdapter.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mallCartProductUi, "$p");
                Intrinsics.checkNotNullParameter(mallCartProductBinding, "$binding");
                Intrinsics.checkNotNullParameter(mallCartProductAdapter, "this$0");
                // A quantity of 1 or less is the floor, so the minus tap does nothing. For
                // example, quantity 3 becomes a request of -1, while quantity 1 stays as it is.
                if (mallCartProductUi.getQuantity() <= 1) {
                    return;
                }
                // Clears focus from the quantity field before reporting a change of -1 for this
                // row to the adapter's increaseListener.
                mallCartProductBinding.quantityInput.clearFocus();
                mallCartProductAdapter.increaseListener.invoke(Integer.valueOf(position), -1);
                return;
            case 1:
                MallCartProductUi mallCartProductUi2 = (MallCartProductUi) target;
                MallSpiritPurchaseCartBinding mallSpiritPurchaseCartBinding = (MallSpiritPurchaseCartBinding) data;
                MallSpiritPurchaseCartAdapter mallSpiritPurchaseCartAdapter = (MallSpiritPurchaseCartAdapter) extra;
                int defaultFlag = MallSpiritPurchaseCartAdapter.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(mallCartProductUi2, "$item");
                Intrinsics.checkNotNullParameter(mallSpiritPurchaseCartBinding, "$binding");
                Intrinsics.checkNotNullParameter(mallSpiritPurchaseCartAdapter, "this$0");
                if (mallCartProductUi2.getQuantity() <= 1) {
                    return;
                }
                mallSpiritPurchaseCartBinding.quantityInput.clearFocus();
                // Same floor rule as kind 0, but in the spirit-purchase cart the change callback
                // is the adapter's checkIcon field.
                mallSpiritPurchaseCartAdapter.checkIcon.invoke(Integer.valueOf(position), -1);
                return;
            case 2:
                // Passes the activity, image list, tapped index, image view and clicked view
                // straight to the activity's static handler.
                MallAfterSaleDetailActivity.onRecordImageClicked((MallAfterSaleDetailActivity) target, (List) data, position, (ImageView) extra, view);
                return;
            default:
                MallPaymentMethodView mallPaymentMethodView = (MallPaymentMethodView) target;
                SelectablePayOption selectablePayOption = (SelectablePayOption) data;
                List list = (List) extra;
                AppHelper companion = MallPaymentMethodView.Companion;
                Intrinsics.checkNotNullParameter(mallPaymentMethodView, "this$0");
                Intrinsics.checkNotNullParameter(selectablePayOption, "$option");
                Intrinsics.checkNotNullParameter(list, "$options");
                String selectedChannelCode = mallPaymentMethodView.selectedChannelCode;
                String channelCode = selectablePayOption.channelCode;
                // An option counts as already selected only when both its channel code and its pay
                // method equal the current ones.
                boolean sameChannel = Intrinsics.areEqual(selectedChannelCode, channelCode);
                String payMethod = selectablePayOption.payMethod;
                // Example: the selection is channel A with method X. Tapping A/X does nothing,
                // while tapping A/Y stores Y and A, redraws the list around this position and then
                // reports Y.
                if (!sameChannel || !Intrinsics.areEqual(mallPaymentMethodView.selectedPayMethod, payMethod)) {
                    mallPaymentMethodView.selectedPayMethod = payMethod;
                    mallPaymentMethodView.selectedChannelCode = channelCode;
                    mallPaymentMethodView.renderItems(position, list);
                    Function1 onPayMethodChanged = mallPaymentMethodView.onPayMethodChanged;
                    // The change callback is optional. Without one, the view still updates its own
                    // selection and rendering.
                    if (onPayMethodChanged != null) {
                        onPayMethodChanged.invoke(payMethod);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
