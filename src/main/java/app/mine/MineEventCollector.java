/*
 * Receives UI events from a flow and applies each one to the mine fragment. Loaded profile, shop
 * and product data go to the fragment's apply methods, and failure messages become toasts. Refresh
 * and visibility events drive the current tab, the swipe indicator and the header entrance. Events
 * of any other type are ignored, and every call returns Unit.
 */
package app.mine;

import android.content.Context;
import androidx.fragment.app.Fragment;
import app.location2.ToastHelper;
import databinding.LayoutMineHeaderBinding;
import com.ixrivel.feature.user.model.MineUiEvent;
import com.ixrivel.feature.user.ui.mine.MineFragment;
import java.lang.ref.WeakReference;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class MineEventCollector implements FlowCollector {
    public final MineFragment fragment;

    public MineEventCollector(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        MineUiEvent event = (MineUiEvent) value;
        if (event instanceof MineUiEvent.ProfileLoaded) {
            this.fragment.applyUserProfile(((MineUiEvent.ProfileLoaded) event).getProfile());
        } else if (event instanceof MineUiEvent.ProfileFailed) {
            String message = ((MineUiEvent.ProfileFailed) event).getMessage();
            // A null message is treated as empty, and an empty message shows no toast.
            // requireContext throws if the fragment is detached when the event arrives.
            if (message == null) {
                message = "";
            }
            String it = message;
            if (!(it.length() > 0)) {
                it = null;
            }
            if (it != null) {
                MineFragment mineFragment = this.fragment;
                WeakReference toastRef = ToastHelper.currentToast;
                Context context = mineFragment.requireContext();
                ToastHelper.showMessage(context, it);
            }
        } else if (event instanceof MineUiEvent.MyShopsLoaded) {
            this.fragment.applyMyShops(((MineUiEvent.MyShopsLoaded) event).getShops());
        } else if (event instanceof MineUiEvent.StoreProductsLoaded) {
            this.fragment.applyStoreProducts(((MineUiEvent.StoreProductsLoaded) event).getShopId(), ((MineUiEvent.StoreProductsLoaded) event).getProducts());
        } else if (event instanceof MineUiEvent.MyShopsFailed) {
            String message2 = ((MineUiEvent.MyShopsFailed) event).getMessage();
            // Same rule as the profile failure: null becomes empty, and empty stays silent.
            String it2 = message2 != null ? message2 : "";
            String it3 = !(it2.length() > 0) ? null : it2;
            if (it3 != null) {
                MineFragment mineFragment2 = this.fragment;
                WeakReference toastRef2 = ToastHelper.currentToast;
                Context context2 = mineFragment2.requireContext();
                ToastHelper.showMessage(context2, it3);
            }
        } else if (Intrinsics.areEqual(event, MineUiEvent.RefreshTabContent.INSTANCE)) {
            Fragment currentFragment = this.fragment.getCurrentTabFragment();
            // The current tab is refreshed only when it implements RefreshableTab.
            RefreshableTab refreshable = currentFragment instanceof RefreshableTab ? (RefreshableTab) currentFragment : null;
            if (refreshable != null) {
                refreshable.refresh();
            } else {
                // With no refreshable tab, the view model marks this refresh part done at once
                // instead.
                this.fragment.getViewModel().markRefreshPartDone();
            }
        } else if (Intrinsics.areEqual(event, MineUiEvent.DismissSwipeRefresh.INSTANCE)) {
            this.fragment.finishMineSwipeRefresh();
        } else if (event instanceof MineUiEvent.HideEntranceUpdated) {
            // The flag is stored first, and then the header binding is passed to
            // applyPrivateSpaceEntranceUi. Keep this order if that method reads the flag.
            this.fragment.setHidePrivateSpaceEntrance(((MineUiEvent.HideEntranceUpdated) event).getHideEntrance());
            MineFragment mineFragment3 = this.fragment;
            LayoutMineHeaderBinding mineBinding = mineFragment3.getBinding().layoutMineHeader;
            Intrinsics.checkNotNullExpressionValue(mineBinding, "layoutMineHeader");
            mineFragment3.applyPrivateSpaceEntranceUi(mineBinding);
        }
        return Unit.INSTANCE;
    }
}
