/*
 * Opens the delivery map route for a shipment. The delivery_no extra is the string that
 * CommonHelpers.buildCompoundString builds from the order number, the receiver line and the
 * delivery number, and when that string is empty nothing is opened. The order number and the
 * receiver line are also sent on their own, trimmed, and only when something is left after
 * trimming.
 */
package app.util3;

import com.alibaba.android.arouter.facade.Postcard;

import app.common.AppHelper;
import text.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class DeliveryRouter {

    public static void navigateToDeliveryMap(String deliveryNo, String orderNo, String receiverLine) {
        Intrinsics.checkNotNullParameter(deliveryNo, "deliveryNo");
        String deliveryKey = CommonHelpers.buildCompoundString(orderNo, "orderNo", receiverLine, "receiverAddressLine",
                deliveryNo);
        if (deliveryKey.length() == 0) {
            return;
        }
        Postcard postcard = AppHelper.Companion.buildPostcard("/mall/order/deliver_map")
                .withString("delivery_no", deliveryKey);
        CharSequence charSequenceTrim = StringUtils.trim(orderNo);
        // A whitespace-only order number trims to empty and is left out.
        if (charSequenceTrim.length() > 0) {
            postcard.withString("order_no", charSequenceTrim.toString());
        }
        CharSequence charSequenceTrim2 = StringUtils.trim(receiverLine);
        if (charSequenceTrim2.length() > 0) {
            postcard.withString("deliver_receiver_line", charSequenceTrim2.toString());
        }
        postcard.navigation();
    }
}
