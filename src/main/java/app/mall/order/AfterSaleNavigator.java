/*
 * Opens the after-sale detail screen through AppHelper's route builder, passing the after-sale
 * number and order number as string extras.
 */
package app.mall.order;

import kotlin.jvm.internal.Intrinsics;
import app.common.AppHelper;

public final class AfterSaleNavigator {

    public static void openAfterSaleDetail(String afterSaleNo, String orderNo) {
        // Both numbers must be non-null, and a null throws before any navigation starts.
        Intrinsics.checkNotNullParameter(afterSaleNo, "afterSaleNo");
        Intrinsics.checkNotNullParameter(orderNo, "orderNo");
        AppHelper.getInstance().getClass();
        AppHelper.buildPostcard("/mall/order/after_sale_detail")
                .withString("after_sale_no", afterSaleNo)
                .withString("order_no", orderNo)
                .navigation();
    }
}
