/*
 * Runs one small UI follow-up task, chosen by the integer kind, against a single target object of
 * the type that kind expects. The tasks fall into a few groups: finishing load-more state on
 * lists, clearing agreement-toggle flags, capping list heights inside sheets and dialogs to part
 * of the screen, fetching a next page when a list cannot scroll further, restarting shimmer or
 * indicators, and replacing a pager's scroller. Several branches read measured view heights, which
 * are zero until layout has run, so their results depend on the task running after a layout pass.
 */
package app.dispatch;

import app.mine.MineHeaderController;

import app.list.MineShowcaseFragment;

import ui.binding.MallSkeletonBinding;

import app.binding2.DialogMallSpiritInventoryStockBinding;
import com.ixrivel.feature_mall.databinding.DialogMallWalletSelectBankBinding;
import app.binding2.CouponListBinding;

import interpolation.ScrollTimingConfig;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.mall.invite.InviteCodeDialog;

import com.ixrivel.feature.mall.adapter.coupon.MallCouponListAdapter;
import com.ixrivel.feature.mall.model.MallSpiritIncomeDetailUiState;
import com.ixrivel.feature.mall.model.MallWalletDetailUiState;
import com.ixrivel.feature.mall.ui.address.MallShippingAddressActivity;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleQualificationActivity;
import com.ixrivel.feature.mall.ui.search.MallSearchResultActivity;
import com.ixrivel.feature.mall.ui.shop.MallShopHomeActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritIncomeDetailActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyFragment;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity;
import com.ixrivel.feature.mall.ui.wallet.MallWalletDetailActivity;
import com.ixrivel.feature.mall.widget.MallSkeletonShimmerLayout;
import com.ixrivel.feature.mall.widget.NonSwipeableViewPager;
import com.ixrivel.feature.user.ui.auth.LoginActivity;
import com.ixrivel.feature.user.ui.realnameauth.UserRealNameAuthActivity;
import com.ixrivel.feature.user.ui.settings.UserFontSizeActivity;

import mall.nearby.PeopleNearbyFragment;

import app.mall.order.ConfirmOrderPromoSheet;

import app.mall.spirit.StockQuantitySheet;

import java.lang.reflect.Field;

import mall.wallet.ui.SelectBankDialogFragment;

import app.ui.widget.TabIndicatorController;
import app.ui.widget.ClampedScroller;

/**
 * {@link Runnable} posted from several screens; {@code kind} selects the task that runs
 * against {@code target}.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * kind picks the branch in run() and target is the object that branch casts and acts on; both
     * are fixed at construction, so one instance always repeats the same task.
     */
    public final int kind;
    public final Object target;

    /**
     * Callers must pair each kind with a target of the type its branch casts to; a mismatched pair
     * is accepted here and only fails with ClassCastException when run() executes.
     */
    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every branch returns right after its single task; values 0 to 22 have their own case,
        // and any other value, negative ones included, falls to the default branch.
        switch (kind) {
            case 0: {
                MallCouponListAdapter adapter = (MallCouponListAdapter) target;
                // The load-more footer is told the list has ended only when the adapter reports no
                // further pages; with more pages the adapter is left as it is.
                if (!adapter.getHasMore()) {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
                return;
            }
            case 1:
                MallShippingAddressActivity.hideSavedHint((MallShippingAddressActivity) target);
                return;
            case 2: {
                InviteCodeDialog dlg = (InviteCodeDialog) target;
                MallSkeletonBinding binding = dlg.binding;
                ((EditText) binding.secondChild).requestFocus();
                // "input_method" is the Context.INPUT_METHOD_SERVICE name; the instanceof check
                // leaves imm null instead of throwing if the service is absent or of another type.
                Object imeService = dlg.getContext().getSystemService("input_method");
                InputMethodManager imm = imeService instanceof InputMethodManager ? (InputMethodManager) imeService : null;
                if (imm != null) {
                    // Focus is requested first because the soft keyboard attaches to the focused
                    // view; flag 1 is InputMethodManager.SHOW_IMPLICIT.
                    imm.showSoftInput((EditText) binding.secondChild, 1);
                }
                return;
            }
            // Kinds 3, 13, 19 and 22 do the same thing on four screen types: they clear a
            // suppressAgreementToggle flag on the target and touch nothing else.
            case 3:
                ((MallMerchantSoleQualificationActivity) target).suppressAgreementToggle =
                        false;
                return;
            case 4:
                ((LinearLayout) target).invalidateOutline();
                return;
            case 5:
                ((PeopleNearbyFragment) target).updateChipMaxWidths();
                return;
            case 6: {
                ConfirmOrderPromoSheet sheet = (ConfirmOrderPromoSheet) target;
                CouponListBinding binding = (CouponListBinding) (Object) sheet.getBindingOrNull();
                // By the time this runs the binding may be null or the sheet detached; either case
                // skips the resize.
                if (binding != null && sheet.isAdded()) {
                    int headerHeight = binding.layoutHeader.getHeight();
                    int footerHeight = binding.layoutFooter.getHeight();
                    // Heights are 0 before layout, so the cap is computed only once both header
                    // and footer have been measured.
                    if (headerHeight > 0 && footerHeight > 0) {
                        // Cap the list at 85% of the screen minus header and footer, but never below 120dp.
                        int maxListHeight = (int) (120 * sheet.getResources().getDisplayMetrics().density);
                        // Example: heightPixels 2000, density 3, header 200 and footer 150 give a
                        // floor of 360 and available = 1700 - 350 = 1350, so the cap becomes 1350;
                        // on a 600-pixel-tall screen available is 160, below the floor, and the
                        // cap stays 360.
                        int available = (int) (sheet.getResources().getDisplayMetrics().heightPixels * 0.85F)
                                - headerHeight - footerHeight;
                        if (available >= maxListHeight) {
                            maxListHeight = available;
                        }
                        View rvCoupons = binding.rvCoupons;
                        // The list only ever shrinks here: a list already at or under the cap
                        // keeps its layout params.
                        if (rvCoupons.getHeight() > maxListHeight) {
                            ViewGroup.LayoutParams layoutParams = rvCoupons.getLayoutParams();
                            layoutParams.height = maxListHeight;
                            rvCoupons.setLayoutParams(layoutParams);
                        }
                    }
                }
                return;
            }
            case 7:
                MallSearchResultActivity.invalidateStaggeredLayout((MallSearchResultActivity) target);
                return;
            case 8:
                MallShopHomeActivity.onLayoutReady((MallShopHomeActivity) target);
                return;
            case 9: {
                MallSpiritIncomeDetailActivity act = (MallSpiritIncomeDetailActivity) target;
                // getValue() is cast and dereferenced directly, so the UI state must already hold
                // a value. canScrollVertically(1) is false when the list is at its bottom or too
                // short to scroll, so a short first page triggers the next load without any user
                // scroll.
                if (((MallSpiritIncomeDetailUiState) act.getViewModel().getUi().getValue()).getHasMore() &&
                        !act.getBinding().rvIncomeRecords.canScrollVertically(1)) {
                    act.getViewModel().loadMore();
                }
                return;
            }
            case 10: {
                StockQuantitySheet sheet = (StockQuantitySheet) target;
                ((DialogMallSpiritInventoryStockBinding) sheet.getBinding()).etQty.selectAll();
                return;
            }
            case 11:
                MallSpiritNearbyActivity.reloadMarkers((MallSpiritNearbyActivity) target);
                return;
            case 12:
                MallSpiritNearbyFragment.reloadMarkers((MallSpiritNearbyFragment) target);
                return;
            case 13:
                ((MallSpiritOnboardApplyActivity) target).suppressAgreementToggle =
                        false;
                return;
            case 14: {
                MallWalletDetailActivity act2 = (MallWalletDetailActivity) target;
                // Same rule as kind 9, applied to the wallet detail list: load the next page only
                // while more exist and the list cannot scroll further down.
                if (((MallWalletDetailUiState) act2.getViewModel().getUi().getValue()).getHasMore() &&
                        !act2.getBinding().rvWalletDetail.canScrollVertically(1)) {
                    act2.getViewModel().loadMore();
                }
                return;
            }
            case 15: {
                SelectBankDialogFragment dialog = (SelectBankDialogFragment) target;
                // Cap the list at 85% of the screen minus the rest of the dialog, but never below 120dp.
                int maxListHeight = (int) (dialog.getResources().getDisplayMetrics().heightPixels * 0.85F)
                        - (((DialogMallWalletSelectBankBinding) dialog.getBinding()).rootView.getHeight()
                                - ((DialogMallWalletSelectBankBinding) dialog.getBinding()).recyclerView.getHeight());
                // Example at density 3: heightPixels 2000, rootView 1600 and recyclerView 1200
                // give 1700 - 400 = 1300 against a floor of 360; the list is 1200, not above 1300,
                // so nothing changes.
                int minListHeight = (int) (120 * dialog.getResources().getDisplayMetrics().density);
                if (maxListHeight < minListHeight) {
                    maxListHeight = minListHeight;
                }
                // As in kind 6, only a list taller than the cap is resized; the binding is fetched
                // again from the dialog for each read.
                if (((DialogMallWalletSelectBankBinding) dialog.getBinding()).recyclerView.getHeight() > maxListHeight) {
                    View list = ((DialogMallWalletSelectBankBinding) dialog.getBinding()).recyclerView;
                    ViewGroup.LayoutParams layoutParams = ((DialogMallWalletSelectBankBinding) dialog.getBinding()).recyclerView.getLayoutParams();
                    layoutParams.height = maxListHeight;
                    list.setLayoutParams(layoutParams);
                }
                return;
            }
            case 16: {
                MallSkeletonShimmerLayout layout = (MallSkeletonShimmerLayout) target;
                if (layout.shimmerEnabled) {
                    layout.startShimmer();
                }
                return;
            }
            case 17:
                ((TabIndicatorController) target).updateIndicator();
                return;
            case 18: {
                NonSwipeableViewPager pager = (NonSwipeableViewPager) target;
                // Swap the pager's private scroller for a ClampedScroller once.
                try {
                    // mScroller is looked up on ViewPager.class, where the private field is
                    // declared, and made accessible before it is read or replaced.
                    Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
                    scrollerField.setAccessible(true);
                    // The instanceof check makes a second run a no-op, so a pager keeps the
                    // ClampedScroller it already has; any reflection failure is swallowed by the
                    // catch below and leaves the existing scroller in place.
                    if (!(scrollerField.get(pager) instanceof ClampedScroller)) {
                        Context context = pager.getContext();
                        ScrollTimingConfig timing = new ScrollTimingConfig();
                        scrollerField.set(pager, new ClampedScroller(context, timing));
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            case 19:
                ((LoginActivity) target).suppressAgreementToggle = false;
                return;
            case 20:
                ((MineHeaderController) target).applyMinHeight();
                return;
            case 21: {
                MineShowcaseFragment fragment = (MineShowcaseFragment) target;
                // The fragment may already be detached when this runs; in that case neither the
                // footer nor the empty state is touched. loadMoreEnd gets false here, where kind 0
                // passes true.
                if (fragment.isAdded()) {
                    fragment.adapter.getLoadMoreModule().loadMoreEnd(false);
                    fragment.updateEmptyState();
                }
                return;
            }
            case 22:
                ((UserRealNameAuthActivity) target).suppressAgreementToggle =
                        false;
                return;
            // The default branch takes every kind not listed above, so the target for any such
            // kind must be a UserFontSizeActivity.
            default:
                UserFontSizeActivity.applyFontPreview((UserFontSizeActivity) target);
                return;
        }
    }
}
