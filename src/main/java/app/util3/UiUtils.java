/*
 * Collects Android UI helpers that share no state. The attribute resolvers prefer an explicit
 * resource id and fall back to the styled array's own value. showOptionSheet packs options into
 * parallel bundle arrays for OptionsBottomSheetFragment, and showOptionSheetWithDefaults fills
 * omitted arguments from a bit mask. openAfterSale picks an order item and hands it to
 * startAfterSaleApply, which validates it and launches MallOrderAfterSaleApplyActivity; smaller
 * helpers cover a supervisor job, comparator matching, regex search, font scale and the feed
 * visibility picker.
 */
package app.util3;

import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import app.base.CoreBottomActionSheetOption;
import app.base.OptionsBottomSheetFragment;
import app.feed.publish.FeedPublishVisibilityDialog;
import app.location2.ToastHelper;
import com.ixrivel.R;
import com.ixrivel.feature.feed.model.FeedPublishVisibility;
import com.ixrivel.feature.mall.data.MallOrderListRow;
import com.ixrivel.feature.mall.data.OrderItem;
import com.ixrivel.feature.mall.data.OrderListDataKt;
import com.ixrivel.feature.mall.data.OrderListUiKt;
import com.ixrivel.feature.mall.data.TradeRefundBuyerApplyRequestKt;
import com.ixrivel.feature.mall.ui.order.MallOrderAfterSaleApplyActivity;
import hashing.HashUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.regex.Matcher;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;

public abstract class UiUtils {
    public static ColorStateList resolveColorStateListAttr(Context context, androidx.appcompat.widget.TintTypedArray styledAttributes, int index) {
        if (styledAttributes.hasValue(index)) {
            // A zero id means the value is not a resource reference, such as an inline color, so
            // the array's own getColorStateList handles it below. The same fallback covers a null
            // result from ContextCompatHelper.
            int resourceId = styledAttributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateListE = ContextCompatHelper.getColorStateList(context, resourceId);
                if (colorStateListE != null) {
                    return colorStateListE;
                }
            }
        }
        return styledAttributes.getColorStateList(index);
    }

    public static kotlinx.coroutines.CompletableJob emptyPayload() {
        // Returns a SupervisorJob with no parent: a failing child does not cancel it or its other
        // children.
        return kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
    }

    public static boolean hasSameComparator(Iterable iterable, Comparator comparator) {
        // These getClass() calls make a null comparator or iterable throw NullPointerException
        // before any check runs.
        comparator.getClass();
        iterable.getClass();
        Comparator comparator1;
        if (iterable instanceof SortedSet) {
            SortedSet<Object> sortedSet = (SortedSet<Object>) iterable;
            comparator1 = sortedSet.comparator();
            if (comparator1 == null) {
                // A SortedSet with no comparator sorts by natural order, so Ordering.natural()
                // stands in for the comparison.
                comparator1 = com.google.common.collect.Ordering.natural();
            }
        } else {
            // Any other iterable type, including a plain List, answers false.
            if (!(iterable instanceof com.google.common.collect.SortedMultiset)) {
                return false;
            }
            comparator1 = ((com.google.common.collect.SortedMultiset) iterable).comparator();
        }
        return comparator.equals(comparator1);
    }

    /**
     * Uses the same resolution as resolveColorStateListAttr, applied to a platform TypedArray
     * instead of a TintTypedArray.
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray styledAttributes, int index) {
        if (styledAttributes.hasValue(index)) {
            int resourceId = styledAttributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateListE = ContextCompatHelper.getColorStateList(context, resourceId);
                if (colorStateListE != null) {
                    return colorStateListE;
                }
            }
        }
        return styledAttributes.getColorStateList(index);
    }

    public static Drawable resolveDrawable(Context context, TypedArray styledAttributes, int index) {
        if (styledAttributes.hasValue(index)) {
            int resourceId = styledAttributes.getResourceId(index, 0);
            if (resourceId != 0) {
                // Loading by id through ContextCompat applies the context's theme. Without an id
                // or a result, the array's getDrawable is used.
                Drawable drawableG = ContextCompat.getDrawable(context, resourceId);
                if (drawableG != null) {
                    return drawableG;
                }
            }
        }
        return styledAttributes.getDrawable(index);
    }

    public static int resolveDimensionPixelSize(Context context, TypedArray styledAttributes, int index, int defaultValue) {
        TypedValue value = new TypedValue();
        // Type 2 is TypedValue.TYPE_ATTRIBUTE, a reference such as ?attr/x whose data is the
        // attribute id. It is resolved against the context theme, and the temporary array is
        // recycled.
        if (styledAttributes.getValue(index, value) && value.type == 2) {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(new int[]{value.data});
            int resolved = attributes.getDimensionPixelSize(0, defaultValue);
            attributes.recycle();
            return resolved;
        }
        return styledAttributes.getDimensionPixelSize(index, defaultValue);
    }

    public static final kotlin.text.MatchResult findMatchAt(Matcher sp, int startIndex, CharSequence str) {
        // find(startIndex) resets the matcher and searches the matcher's own input. Only on a hit
        // is a Kotlin Regex of the same pattern string run on str from startIndex, and that result
        // may still be null.
        if (!sp.find(startIndex)) {
            return null;
        }
        return new kotlin.text.Regex(sp.pattern()).find(str, startIndex);
    }

    public static boolean isLargeFontScale(Context context) {
        // The threshold is inclusive: a scale of 1.3 counts as large, while 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static final void openAfterSale(Context context, MallOrderListRow row) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(row, "row");
        OrderItem refundSku;
        // When the main product is refunded, the first unrefunded item in getProducts() is used.
        // If every item is refunded, the main product is passed on and startAfterSaleApply rejects
        // it with a toast.
        if (row.getProduct().isRefund()) {
            // 主商品已退款时，取第一个尚未退款的商品
            refundSku = null;
            Iterator iterator = ((Iterable) row.getProducts()).iterator();
            while (iterator.hasNext()) {
                OrderItem candidate = (OrderItem) iterator.next();
                if (!candidate.isRefund()) {
                    refundSku = candidate;
                    break;
                }
            }
        } else {
            refundSku = row.getProduct();
        }
        if (refundSku == null) {
            refundSku = row.getProduct();
        }
        double amt = OrderListDataKt.resolveRefundableAmount(refundSku);
        // A refundable amount of 0 or less is passed as null, so startAfterSaleApply recomputes it
        // with resolveRefundableAmount on the same item.
        startAfterSaleApply(context, row.getOrder().getOrderNo(), row.getOrder().getOrderStatus(), refundSku, amt > 0.0 ? amt : null);
    }

    public static final void showOptionSheet(androidx.fragment.app.FragmentActivity host, List options, String cancelLabel, String tag, kotlin.jvm.functions.Function0 onDismissed, String title, String message, kotlin.jvm.functions.Function1 onSelected) {
        Intrinsics.checkNotNullParameter(host, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(cancelLabel, "cancelLabel");
        Intrinsics.checkNotNullParameter(tag, "tag");
        // An empty list is rejected with IllegalArgumentException before any fragment is created.
        if (((Collection) options).isEmpty()) {
            throw new IllegalArgumentException("options must not be empty".toString());
        }
        OptionsBottomSheetFragment optionsBottomSheetFragment = new OptionsBottomSheetFragment();
        kotlin.Pair[] pairArr = new kotlin.Pair[6];
        Iterable<CoreBottomActionSheetOption> iterable = options;
        // Ids, labels and colors are gathered in three passes over the same list, so index i of
        // each array describes the same option. The lists are presized from the collection size,
        // or 10 for other iterables.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((CoreBottomActionSheetOption) it.next()).id);
        }
        pairArr[0] = new kotlin.Pair("option_ids", (String[]) arrayList.toArray(new String[0]));
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it2 = iterable.iterator();
        while (it2.hasNext()) {
            arrayList2.add(((CoreBottomActionSheetOption) it2.next()).label.toString());
        }
        pairArr[1] = new kotlin.Pair("option_labels", (String[]) arrayList2.toArray(new String[0]));
        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it3 = iterable.iterator();
        while (it3.hasNext()) {
            arrayList3.add(Integer.valueOf(((CoreBottomActionSheetOption) it3.next()).textColorRes));
        }
        pairArr[2] = new kotlin.Pair("option_colors", kotlin.collections.CollectionsKt.toIntArray(arrayList3));
        pairArr[3] = new kotlin.Pair("cancel_label", cancelLabel);
        // A null title or message is stored as an empty string, so the bundle always carries both
        // keys.
        if (title == null) {
            title = "";
        }
        pairArr[4] = new kotlin.Pair("title", title);
        if (message == null) {
            message = "";
        }
        pairArr[5] = new kotlin.Pair("message", message);
        optionsBottomSheetFragment.setArguments(BundleKt.bundleOf(pairArr));
        // The listeners are set directly on the fragment rather than through the bundle.
        optionsBottomSheetFragment.setOptionSelectedListener(onSelected);
        optionsBottomSheetFragment.setCancelListener(onDismissed);
        optionsBottomSheetFragment.show(host.getSupportFragmentManager(), tag);
    }

    public static void showOptionSheetWithDefaults(androidx.fragment.app.FragmentActivity host, List options, String cancelLabel, String str, kotlin.jvm.functions.Function0 onDismissed, String str2, String str3, kotlin.jvm.functions.Function1 onSelected, int i) {
        // Each set bit replaces one argument: bit 4 sets the tag to "CoreBottomActionSheetDialog",
        // and bits 8, 16 and 32 set the dismiss callback, title and message to null. A mask of 12
        // keeps the title and message but replaces the tag and drops the callback.
        if ((i & 4) != 0) {
            str = "CoreBottomActionSheetDialog";
        }
        showOptionSheet(host, options, cancelLabel, str, (i & 8) != 0 ? null : onDismissed, (i & 16) != 0 ? null : str2, (i & 32) != 0 ? null : str3, onSelected);
    }

    public static final void startAfterSaleApply(Context context, String orderNo, int orderStatus, OrderItem item, Double amountOverride) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(orderNo, "orderNo");
        Intrinsics.checkNotNullParameter(item, "item");
        String orderNoSafe = CloseableUtils.orEmpty(orderNo);
        String orderItemNo = CloseableUtils.orEmpty(item.getOrderItemNo());
        // A missing or non-positive override falls back to resolveRefundableAmount; an override of
        // 12.5 is used as is.
        double maxRefund = (amountOverride == null || amountOverride.doubleValue() <= 0.0)
                ? OrderListDataKt.resolveRefundableAmount(item)
                : amountOverride.doubleValue();
        List allowed = TradeRefundBuyerApplyRequestKt.allowedAftersaleTypesForOrderStatus(orderStatus);
        // The checks run in order, and each ends in a toast and a return. They reject, in turn, an
        // order status with no after-sale types, an empty order or item number or no refundable
        // amount, and an already refunded item, which gets the all-unavailable message.
        if (allowed.isEmpty()) {
            WeakReference weakReference = ToastHelper.currentToast;
            com.ixrivel.service.im.data.dao.DaoUtils.showStringToast(context, R.string.orders_afterSale_unavailable, "getString(...)", context);
            return;
        }
        if (orderNoSafe.length() == 0 || orderItemNo.length() == 0 || maxRefund <= 0.0) {
            WeakReference weakReference2 = ToastHelper.currentToast;
            com.ixrivel.service.im.data.dao.DaoUtils.showStringToast(context, R.string.orders_afterSale_unavailable, "getString(...)", context);
            return;
        }
        if (item.isRefund()) {
            WeakReference weakReference3 = ToastHelper.currentToast;
            com.ixrivel.service.im.data.dao.DaoUtils.showStringToast(context, R.string.orders_afterSale_allUnavailable, "getString(...)", context);
            return;
        }
        // The unit price prefers the item amount and otherwise uses displayPayAmountYuan, so an
        // amount of 0.0 falls through to the paid display amount.
        double productPrice = item.getAmount() > 0.0 ? item.getAmount() : OrderListDataKt.displayPayAmountYuan(item);
        kotlin.Pair tags = OrderListUiKt.tagTexts(item.getServiceLabel());
        String productTagOrange = (String) tags.getFirst();
        String productTagGreen = (String) tags.getSecond();
        Intent intent = new Intent(context, (Class<?>) MallOrderAfterSaleApplyActivity.class);
        intent.putExtra("order_no", orderNoSafe);
        intent.putExtra("order_item_no", orderItemNo);
        intent.putExtra("order_status", orderStatus);
        intent.putExtra("product_name", CloseableUtils.orEmpty(item.getProductName()));
        intent.putExtra("product_image_url", CloseableUtils.orEmpty(item.getPrimaryImageUrl()));
        intent.putExtra("product_spec", CloseableUtils.orEmpty(item.getSpecText()));
        intent.putExtra("product_unit_price", productPrice);
        // Quantity is at least 1: a stored 0 or negative quantity is sent as 1.
        intent.putExtra("product_qty", item.getQuantity() < 1 ? 1 : item.getQuantity());
        // Either tag text may be null, and a null tag is sent as an empty string.
        intent.putExtra("product_tag_orange", productTagOrange != null ? productTagOrange : "");
        intent.putExtra("product_tag_green", productTagGreen != null ? productTagGreen : "");
        intent.putExtra("max_refund_amount", maxRefund);
        // Freight is always sent as 0.0 from this path.
        intent.putExtra("freight_amount", 0.0d);
        context.startActivity(intent);
    }

    public static final void showVisibilityPicker(androidx.fragment.app.FragmentActivity activity, FeedPublishVisibility current, kotlin.jvm.functions.Function1<? super FeedPublishVisibility, kotlin.Unit> onSelected) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(current, "current");
        FeedPublishVisibilityDialog feedPublishVisibilityDialog = new FeedPublishVisibilityDialog();
        // The dialog's visibility and onSelected fields are set before show(), so both are in
        // place when the sheet is displayed.
        feedPublishVisibilityDialog.visibility = current;
        feedPublishVisibilityDialog.onSelected = onSelected;
        feedPublishVisibilityDialog.show(activity.getSupportFragmentManager(), "FeedPublishVisibilityBottomSheet");
    }
}
