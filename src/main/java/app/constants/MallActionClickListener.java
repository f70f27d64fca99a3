/*
 * Routes a click to one of several behaviours on the mall order, product, search, onboarding and
 * nearby screens. An integer type fixed at construction chooses the branch. The two untyped
 * references stored with it are cast inside that branch to whatever it needs, so the caller must
 * pair each type with matching objects or the click throws ClassCastException. Most branches
 * either forward the stored item to a nullable callback on an adapter, or pass both references and
 * the clicked view to a static handler on the owning screen. A few branches do the work inline:
 * toggling a coupon selection, copying pickup text, reloading the order list and showing an
 * overflow menu.
 */
package app.constants;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.ixrivel.core.model.mall.CategoryProductItem;
import com.ixrivel.feature.mall.adapter.order.MallOrderDetailAdapter;
import com.ixrivel.feature.mall.adapter.product.MallProductAdapter;
import com.ixrivel.feature.mall.adapter.spirit.MallSpiritNearbyAdapter;
import com.ixrivel.feature.mall.data.AfterSaleBottomAction;
import com.ixrivel.feature.mall.data.DeliverDetailData;
import com.ixrivel.feature.mall.data.DeliverDetailDataKt;
import com.ixrivel.feature.mall.data.MallOrderDetailItem;
import com.ixrivel.feature.mall.data.MallOrderListAction;
import com.ixrivel.feature.mall.data.NearSpiritUser;
import com.ixrivel.feature.mall.data.OrderDetailData;
import com.ixrivel.feature.mall.data.OrderItem;
import com.ixrivel.feature.mall.data.SpiritBuyerCancelReason;
import com.ixrivel.feature.mall.data.SpiritMerchantListAction;
import com.ixrivel.feature.mall.data.SpiritOrderListUiKt;
import com.ixrivel.feature.mall.model.AfterSaleReasonOption;
import com.ixrivel.feature.mall.model.AfterSaleTypeOption;
import com.ixrivel.feature.mall.model.MallSearchSortOption;
import com.ixrivel.feature.mall.ui.invite.MallInviteUserActivity;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleOnboardActivity;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleQualificationActivity;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity;
import com.ixrivel.feature.mall.ui.order.MallOrderAfterSaleApplyActivity;
import com.ixrivel.feature.mall.ui.search.MallSearchMiddleActivity;
import com.ixrivel.feature.mall.ui.search.MallSearchResultActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyFragment;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderListActivity;

import mall.nearby.PeopleNearbyFragment;
import mall.nearby.FilterOption;

import app.mall.order.CouponAdapter;
import app.mall.order.CouponViewHolder;
import app.mall.order.CancelReasonSheet;
import app.mall.order.DeliveryAdapter;
import app.mall.order.ListSelectionHandler;
import app.mall.order.SpiritRefundReasonDialog;
import app.mall.order.SpiritRefundReason;
import app.mall.order.StatusFilter;
import app.mall.order.DeliverySlot;
import app.mall.order.MallOrderListFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import invitation.InvitationScope;
import app.qrscan.PopupDefaults;
import app.mall.spirit.InlineFilterOption;
import mall.StatusChipFilter;
import app.mall.spirit.UploadSlot;
import com.ixrivel.service.im.data.dao.DaoUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * All fields are final, so an instance's behaviour is fixed once it is built.
 */
public final class MallActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 28 have their own cases and any other value falls
     * to the status-chip handler.
     */
    public final int type;
    /**
     * Its runtime class depends on type: an adapter for cases 0 to 7, a screen for most delegating
     * cases, an option object for 11 and 26, and an EditText for 28.
     */
    public final Object first;
    /**
     * Companion to first; for 11 and 26 it holds the fragment and for 28 the activity, the reverse
     * of most other cases.
     */
    public final Object second;

    /**
     * Arguments are stored without checks, so a wrong pairing only shows up as a cast failure on
     * the first click.
     */
    public MallActionClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            // Cases 0 to 7 read a callback field on the adapter when the click happens, so a
            // callback assigned after binding still takes effect, and a null callback makes the
            // click a no-op.
            case 0:
                MallOrderDetailAdapter mallOrderDetailAdapter = (MallOrderDetailAdapter) this.first;
                OrderDetailData orderDetailData = (OrderDetailData) this.second;
                Function1 function1 = mallOrderDetailAdapter.onProductClick;
                if (function1 != null) {
                    function1.invoke(orderDetailData);
                    return;
                }
                return;
            case 1:
                MallOrderDetailAdapter mallOrderDetailAdapter2 = (MallOrderDetailAdapter) this.first;
                MallOrderDetailItem.SpiritStatusHeader spiritStatusHeader = (MallOrderDetailItem.SpiritStatusHeader) this.second;
                Function1 function12 = mallOrderDetailAdapter2.onShopClick;
                if (function12 != null) {
                    // Only the header's logistics order number is forwarded, not the header
                    // itself.
                    function12.invoke(spiritStatusHeader.getLogisticsOrderNo());
                    return;
                }
                return;
            case 2:
                MallOrderDetailAdapter mallOrderDetailAdapter3 = (MallOrderDetailAdapter) this.first;
                MallOrderDetailItem.SpiritTicket spiritTicket = (MallOrderDetailItem.SpiritTicket) this.second;
                Function1 function13 = mallOrderDetailAdapter3.onAddressClick;
                if (function13 != null) {
                    // Forwards the ticket's shop id; case 3 does the same for a shop header
                    // through the same callback.
                    function13.invoke(spiritTicket.getShopId());
                    return;
                }
                return;
            case 3:
                MallOrderDetailAdapter mallOrderDetailAdapter4 = (MallOrderDetailAdapter) this.first;
                MallOrderDetailItem.ShopHeader shopHeader = (MallOrderDetailItem.ShopHeader) this.second;
                Function1 function14 = mallOrderDetailAdapter4.onAddressClick;
                if (function14 != null) {
                    function14.invoke(shopHeader.getShopId());
                    return;
                }
                return;
            case 4:
                MallOrderDetailAdapter mallOrderDetailAdapter5 = (MallOrderDetailAdapter) this.first;
                MallOrderDetailItem.Address address = (MallOrderDetailItem.Address) this.second;
                Function1 function15 = mallOrderDetailAdapter5.onShopClick;
                if (function15 != null) {
                    function15.invoke(address.getLogisticsOrderNo());
                    return;
                }
                return;
            case 5:
                OrderItemAdapter orderItemAdapter = (OrderItemAdapter) this.first;
                OrderItem orderItem = (OrderItem) this.second;
                Function1 function16 = orderItemAdapter.onItemClick;
                if (function16 != null) {
                    function16.invoke(orderItem);
                    return;
                }
                return;
            case 6:
                MallProductAdapter mallProductAdapter = (MallProductAdapter) this.first;
                CategoryProductItem categoryProductItem = (CategoryProductItem) this.second;
                Function1 function17 = mallProductAdapter.loadMoreListener;
                if (function17 != null) {
                    function17.invoke(categoryProductItem);
                    return;
                }
                return;
            case 7:
                MallSpiritNearbyAdapter mallSpiritNearbyAdapter = (MallSpiritNearbyAdapter) this.first;
                NearSpiritUser nearSpiritUser = (NearSpiritUser) this.second;
                Function1 function18 = mallSpiritNearbyAdapter.placeholderList;
                if (function18 != null) {
                    function18.invoke(nearSpiritUser);
                    return;
                }
                return;
            case 8:
                // Cases 8 to 10, 12, 15, 16 and 24 to 28 pass both stored objects and the clicked
                // view to a static handler on the screen class, which holds the actual logic.
                MallInviteUserActivity.onRoleFilterClick((MallInviteUserActivity) this.first, (InvitationScope) this.second, view);
                return;
            case 9:
                MallMerchantSoleOnboardActivity.onFormInputClick((MallMerchantSoleOnboardActivity) this.first, (EditText) this.second, view);
                return;
            case 10:
                MallMerchantSoleQualificationActivity.showSampleToast((MallMerchantSoleQualificationActivity) this.first, (Integer) this.second, view);
                return;
            case 11:
                FilterOption option = (FilterOption) this.first;
                PeopleNearbyFragment peopleNearbyFragment = (PeopleNearbyFragment) this.second;
                // The chosen option's action runs first, then the inline option list is hidden
                // with the flag true.
                option.getAction().invoke();
                peopleNearbyFragment.hideInlineFilterOptions(true);
                return;
            case 12:
                MallAfterSaleDetailActivity.onBottomActionClicked((MallAfterSaleDetailActivity) this.first, (AfterSaleBottomAction) this.second, view);
                return;
            case 13:
                CouponViewHolder couponViewHolder = (CouponViewHolder) this.first;
                CouponAdapter couponAdapter = (CouponAdapter) this.second;
                // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder
                // is not bound to a position, for example while a layout is pending, and such
                // clicks are ignored.
                int bindingAdapterPosition = couponViewHolder.getBindingAdapterPosition();
                if (bindingAdapterPosition != -1) {
                    // Example: with selectedIndex 2, tapping position 2 sets it to -1 and tapping
                    // position 4 sets it to 4. Either change redraws the whole list, so the old
                    // and new rows both refresh.
                    int i11 = couponAdapter.selectedIndex;
                    // Clicking the selected position again clears the selection.
                    if (bindingAdapterPosition == i11) {
                        bindingAdapterPosition = -1;
                    }
                    if (i11 != bindingAdapterPosition) {
                        couponAdapter.selectedIndex = bindingAdapterPosition;
                        couponAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 14:
                View root = (View) this.first;
                DeliverDetailData deliverDetailData = (DeliverDetailData) this.second;
                Context context = root.getContext();
                // The copy text comes from the delivery data through a helper and is trimmed, so a
                // blank value copies nothing and shows no toast.
                String pickupCopyText = DeliverDetailDataKt.pickupCopyText(deliverDetailData);
                String obj = StringsKt.trim(pickupCopyText).toString();
                if (!(obj.length() == 0)) {
                    // The service is looked up by its name string and cast only if it really is a
                    // ClipboardManager, so a missing service skips the copy without error.
                    Object systemService = context.getSystemService("clipboard");
                    ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                    if (clipboardManager != null) {
                        // Only the trimmed text goes on the clipboard, under a label naming it a
                        // delivery number, and it replaces the previous clip.
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("delivery_no", obj));
                        // The confirmation toast is shown only after the clip has been set.
                        DaoUtils.showStringToast(context, 2131953672, "getString(...)", context);
                        return;
                    }
                    return;
                }
                return;
            case 15:
                MallOrderAfterSaleApplyActivity.onTypeOptionClick((MallOrderAfterSaleApplyActivity) this.first, (AfterSaleTypeOption) this.second, view);
                return;
            case 16:
                MallOrderAfterSaleApplyActivity.onReasonOptionClick((MallOrderAfterSaleApplyActivity) this.first, (AfterSaleReasonOption) this.second, view);
                return;
            case 17:
                MallOrderListFragment mallOrderListFragment = (MallOrderListFragment) this.first;
                StatusFilter statusFilter = (StatusFilter) this.second;
                // The status may be null, and it is passed on unchanged to both the chips and the
                // view model.
                Integer num = statusFilter.status;
                // The chips are updated and the status is stored on the view model before
                // loadFirstPage, which takes no status argument of its own.
                mallOrderListFragment.updateStatusChips(num);
                mallOrderListFragment.getViewModel().setOrderStatus(num);
                // The time range is the shared view model's current value, which may be null, cast
                // to Integer for the reload.
                mallOrderListFragment.getViewModel().loadFirstPage(MallOrderListFragment.getPushRegistrationId(), (Integer) mallOrderListFragment.getSharedViewModel().getTimeRange().getValue());
                return;
            case 18:
                CancelReasonSheet cancelReasonSheet = (CancelReasonSheet) this.first;
                SpiritBuyerCancelReason spiritBuyerCancelReason = (SpiritBuyerCancelReason) this.second;
                // The reason is assigned before the icon and confirm-button refreshes run. Case 19
                // follows the same order for the refund dialog.
                cancelReasonSheet.selectedReason = spiritBuyerCancelReason;
                cancelReasonSheet.refreshReasonIcons();
                cancelReasonSheet.updateConfirmButton();
                return;
            case 19:
                SpiritRefundReasonDialog spiritRefundReasonDialog = (SpiritRefundReasonDialog) this.first;
                SpiritRefundReason spiritRefundReason = (SpiritRefundReason) this.second;
                spiritRefundReasonDialog.selectedReason = spiritRefundReason;
                spiritRefundReasonDialog.updateSelection();
                spiritRefundReasonDialog.updateConfirmButton();
                return;
            case 20:
                DeliveryAdapter deliveryAdapter = (DeliveryAdapter) this.first;
                DeliverySlot deliverySlot = (DeliverySlot) this.second;
                // Unlike cases 0 to 7 there is no null check here, so the adapter's
                // selectionListener must be set before any slot is clicked.
                deliveryAdapter.selectionListener.invoke(deliverySlot);
                return;
            case 21:
                List overflow = (List) this.first;
                Function1 onActionClick = (Function1) this.second;
                // An empty overflow list shows nothing. Otherwise each action is mapped, in list
                // order, to its label string resource for the popup menu.
                if (!overflow.isEmpty()) {
                    List list = overflow;
                    // For a collection the capacity hint equals its size, so the array is
                    // allocated once at the right length.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        arrayList.add(Integer.valueOf(SpiritOrderListUiKt.labelRes((SpiritMerchantListAction) it.next())));
                    }
                    // The handler is built with type 1 and receives the original action list and
                    // the callback, not the label ids.
                    PopupDefaults.showPopupMenu(view, arrayList, new ListSelectionHandler(1, overflow, onActionClick));
                    return;
                }
                return;
            case 22:
                // Cases 22 and 23 call a stored callback directly with one action and do no null
                // check, so the callback must be non-null.
                Function1 onActionClick2 = (Function1) this.first;
                SpiritMerchantListAction action = (SpiritMerchantListAction) this.second;
                onActionClick2.invoke(action);
                return;
            case 23:
                Function1 onActionClick3 = (Function1) this.first;
                MallOrderListAction action2 = (MallOrderListAction) this.second;
                onActionClick3.invoke(action2);
                return;
            case 24:
                MallSearchMiddleActivity.onHistoryChipClick((MallSearchMiddleActivity) this.first, (String) this.second, view);
                return;
            case 25:
                MallSearchResultActivity.onSortOptionClick((MallSearchResultActivity) this.first, (MallSearchSortOption) this.second, view);
                return;
            case 26:
                // Here and in case 28 the argument order differs: the option or EditText comes
                // first and the screen second, matching how those listeners were constructed.
                MallSpiritNearbyFragment.onInlineOptionClicked((InlineFilterOption) this.first, (MallSpiritNearbyFragment) this.second, view);
                return;
            case 27:
                MallSpiritOnboardApplyActivity.onUploadSlotClicked((MallSpiritOnboardApplyActivity) this.first, (UploadSlot) this.second, view);
                return;
            case 28:
                MallSpiritOnboardApplyActivity.onFormInputClicked((EditText) this.first, (MallSpiritOnboardApplyActivity) this.second, view);
                return;
            default:
                // Catches every type not listed above, including negative or out-of-range values.
                // Such a value reaches the status-chip handler and fails on the cast unless its
                // objects happen to fit.
                MallSpiritOrderListActivity.onStatusChipClicked((MallSpiritOrderListActivity) this.first, (StatusChipFilter) this.second, view);
                return;
        }
    }
}
