/*
 * Click handler for a ConfirmOrderPromoSheet. actionId 0 just dismisses the sheet. Any other id
 * applies the coupon choice held in promoCouponAdapter and then dismisses. Applying reads the
 * adapter's coupons and selectedIndex and reports a discount amount and a coupon id through
 * onPromoChanged. An empty list reports nothing, and an out-of-range selection reports 0.0 with a
 * null id.
 */
package app.mall.order;

import android.view.View;

import com.ixrivel.feature.mall.data.Coupon;
import text.StringUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CouponSelectClickListener implements View.OnClickListener {
    public final int actionId;
    public final ConfirmOrderPromoSheet sheet;

    public CouponSelectClickListener(int i, ConfirmOrderPromoSheet confirmOrderPromoSheet) {
        this.actionId = i;
        this.sheet = confirmOrderPromoSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        int i = this.actionId;
        ConfirmOrderPromoSheet confirmOrderPromoSheet = this.sheet;
        switch (i) {
            case 0:
                int i2 = ConfirmOrderPromoSheet.DEFAULT_FLAG9;
                Intrinsics.checkNotNullParameter(confirmOrderPromoSheet, "this$0");
                confirmOrderPromoSheet.dismiss();
                return;
            default:
                int i3 = ConfirmOrderPromoSheet.DEFAULT_FLAG9;
                Intrinsics.checkNotNullParameter(confirmOrderPromoSheet, "this$0");
                // promoCouponAdapter must be initialised before the confirm control is clicked.
                // Otherwise an uninitialized-property exception is thrown.
                CouponAdapter couponAdapter = confirmOrderPromoSheet.promoCouponAdapter;
                if (couponAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("promoCouponAdapter");
                    throw null;
                }
                List list = couponAdapter.coupons;
                // With no coupons the callback is skipped, so the sheet closes without changing
                // the current promo.
                if (!list.isEmpty()) {
                    CouponAdapter couponAdapter2 = confirmOrderPromoSheet.promoCouponAdapter;
                    if (couponAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("promoCouponAdapter");
                        throw null;
                    }
                    int i4 = couponAdapter2.selectedIndex;
                    // Any index outside 0 to size-1 counts as no coupon chosen. For example, -1,
                    // or 3 with three coupons, both go to the else branch.
                    if (i4 != -1 && i4 >= 0 && i4 < list.size()) {
                        Coupon coupon = (Coupon) list.get(i4);
                        Double expectedDiscountAmount = coupon.getExpectedDiscountAmount();
                        // A coupon without an expected discount is reported as 0.0.
                        double doubleValue = expectedDiscountAmount != null ? expectedDiscountAmount.doubleValue() : 0.0d;
                        String couponId = coupon.getCouponId();
                        if (couponId != null) {
                            // The id is put through StringUtils.trim, and an empty result becomes
                            // null. The callback therefore gets either a non-empty id or null.
                            String string = StringUtils.trim(couponId).toString();
                            str = (string == null || string.length() > 0) ? string : null;
                        } else {
                            str = null;
                        }
                        Function2 function2 = confirmOrderPromoSheet.onPromoChanged;
                        if (function2 != null) {
                            function2.invoke(Double.valueOf(doubleValue), str);
                        }
                    } else {
                        Function2 function22 = confirmOrderPromoSheet.onPromoChanged;
                        if (function22 != null) {
                            // Clears the promo by reporting zero discount and no coupon id.
                            function22.invoke(Double.valueOf(0.0d), null);
                        }
                    }
                }
                // Runs on every path of the confirm branch, including an empty list.
                confirmOrderPromoSheet.dismiss();
                return;
        }
    }
}
