/*
 * Moves between mall checkout and order screens through ARouter and Router. Both finish methods
 * first check which activity started the current one. If it was the product detail or cart screen,
 * they only set a result code and finish; otherwise they open the order list with a status filter
 * and then finish. navigateToCheckout parses the checkout payload to choose between the spirit
 * route and the regular confirm-order route, and opens either one with request code 19713.
 */
package app.util3;

import android.app.Activity;
import android.content.ComponentName;

import app.location2.JsonHelper;
import com.google.gson.Gson;
import com.ixrivel.feature.mall.data.CheckoutSelectionPayload;
import com.ixrivel.feature.mall.data.CheckoutStorePayload;
import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.alibaba.android.arouter.launcher.ARouter;

public abstract class MallOrderNavigation {
    public static void finishToPendingPayOrders(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // getCallingActivity is non-null only when this activity was started for a result, so a
        // plain launch always takes the order-list path.
        if (isSpecialCallingActivity(activity.getCallingActivity())) {
            // This result code, 19717, differs from the 19715 used by finishToAllOrders.
            activity.setResult(19717);
            activity.finish();
            return;
        }

        kotlin.Pair fields = new kotlin.Pair("order_status_filter", "pending_pay");
        android.os.Bundle bundle = androidx.core.os.BundleKt.bundleOf(fields);

        Router.navigate("/mall/order/list", bundle);
        activity.finish();
    }

    public static void finishToAllOrders(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        if (isSpecialCallingActivity(activity.getCallingActivity())) {
            activity.setResult(19715);
            activity.finish();
            return;
        }

        kotlin.Pair fields = new kotlin.Pair("order_status_filter", "all");
        android.os.Bundle bundle = androidx.core.os.BundleKt.bundleOf(fields);

        Router.navigate("/mall/order/list", bundle);
        activity.finish();
    }

    public static void navigateToCheckout(Activity context, String checkoutPayload) {
        String route;

        Intrinsics.checkNotNullParameter(context, "context");

        // A blank payload skips parsing and goes to the regular route, which still receives the
        // payload text.
        if (!StringsKt.isBlank(checkoutPayload)) {
            // Spirit checkout applies to source types 3 and 4, cart type 3, or any store with a spirit user.
            boolean spiritCheckout;
            try {
                Gson gson = JsonHelper.gson;
                CheckoutSelectionPayload payload = (CheckoutSelectionPayload) JsonHelper.fromJsonType(
                        checkoutPayload,
                        new TypeToken<CheckoutSelectionPayload>() {}
                );

                if (payload == null) {
                    spiritCheckout = false;
                } else if (payload.getSourceType() == 3 || payload.getSourceType() == 4) {
                    spiritCheckout = true;
                } else {
                    Integer cartType = payload.getCartType();

                    if (cartType != null && cartType.intValue() == 3) {
                        spiritCheckout = true;
                    } else {
                        spiritCheckout = false;
                        Iterable<CheckoutStorePayload> stores = (Iterable) payload.getStores();
                        Iterator<CheckoutStorePayload> iterator = stores.iterator();
                        while (iterator.hasNext()) {
                            Long spiritUserId = iterator.next().getSpiritUserId();
                            // A null spiritUserId counts as 0, so only a positive id selects the
                            // spirit route. For example, stores with ids null and 7 select it at
                            // the second store.
                            if ((spiritUserId != null ? spiritUserId.longValue() : 0L) > 0L) {
                                spiritCheckout = true;
                                break;
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
                // Any failure while parsing or reading the payload falls back to the regular
                // confirm-order route.
                spiritCheckout = false;
            }

            if (spiritCheckout) {
                route = "/mall/spirit/confirm_order";

                ARouter.getInstance().getClass();

                // Both routes use request code 19713, so the result comes back with the same code
                // whichever screen opens.
                ARouter.getInstance().build(route).withString("checkout_payload", checkoutPayload).navigation(context, 19713);
                return;
            }
        }

        route = "/mall/confirm_order";

        ARouter.getInstance().getClass();

        ARouter.getInstance().build(route).withString("checkout_payload", checkoutPayload).navigation(context, 19713);
    }

    public static boolean isSpecialCallingActivity(ComponentName componentName) {
        String className;

        if (componentName == null || (className = componentName.getClassName()) == null) {
            return false;
        }

        // Class-name suffixes are matched case-sensitively, so a.b.MallCartActivity matches but
        // a.b.mallcartactivity does not.
        return StringsKt.endsWith(className, "MallProductDetailActivity", false) || StringsKt.endsWith(className, "MallCartActivity", false);
    }
}
