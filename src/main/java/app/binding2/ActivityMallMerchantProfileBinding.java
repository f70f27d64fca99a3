package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_mall_merchant_profile, found by ProfileBindingInflater; named as the merchant profile screen reads
 * them. The screen also reads the VIP tag, which the inflater checks but does not pass on: it is found here.
 */
public final class ActivityMallMerchantProfileBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView tvProfileAction;
    public final View indicatorNormal;
    public final View indicatorSpirit;
    public final ImageView ivMerchantAvatar;
    public final ImageView ivOrderTileAll;
    public final ImageView ivOrderTilePay;
    public final ImageView ivOrderTileReceive;
    public final ImageView ivOrderTileReview;
    public final ImageView ivOrderTileShip;
    public final LinearLayout balanceTab;
    public final LinearLayout couponTab;
    public final LinearLayout pointsTab;
    public final LinearLayout profileBackStyleRow;
    public final app.ui.binding.IncludeTitleBarBinding nav;
    public final androidx.recyclerview.widget.RecyclerView rvTools;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final LinearLayout orderTabNormal;
    public final LinearLayout orderTabSpirit;
    public final LinearLayout orderAllTab;
    public final LinearLayout orderPendingPayTab;
    public final LinearLayout orderPendingReceiveTab;
    public final LinearLayout orderPendingReviewTab;
    public final LinearLayout orderPendingShipTab;
    public final TextView tvBalance;
    public final TextView tvCoupon;
    public final ImageView ivVipIcon;
    public final TextView tvName;
    public final TextView tvOrderTabNormal;
    public final TextView tvOrderTabSpirit;
    public final TextView tvPoints;
    public final TextView tvSettings;
    public final TextView tvVipTag;

    public ActivityMallMerchantProfileBinding(FrameLayout rootView, TextView tvProfileAction, View indicatorNormal, View indicatorSpirit, ImageView ivMerchantAvatar, ImageView ivOrderTileAll, ImageView ivOrderTilePay, ImageView ivOrderTileReceive, ImageView ivOrderTileReview, ImageView ivOrderTileShip, LinearLayout balanceTab, LinearLayout couponTab, LinearLayout pointsTab, LinearLayout profileBackStyleRow, app.ui.binding.IncludeTitleBarBinding nav, androidx.recyclerview.widget.RecyclerView rvTools, androidx.core.widget.NestedScrollView scrollView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, LinearLayout orderTabNormal, LinearLayout orderTabSpirit, LinearLayout orderAllTab, LinearLayout orderPendingPayTab, LinearLayout orderPendingReceiveTab, LinearLayout orderPendingReviewTab, LinearLayout orderPendingShipTab, TextView tvBalance, TextView tvCoupon, ImageView ivVipIcon, TextView tvName, TextView tvOrderTabNormal, TextView tvOrderTabSpirit, TextView tvPoints, TextView tvSettings) {
        this.rootView = rootView;
        this.tvProfileAction = tvProfileAction;
        this.indicatorNormal = indicatorNormal;
        this.indicatorSpirit = indicatorSpirit;
        this.ivMerchantAvatar = ivMerchantAvatar;
        this.ivOrderTileAll = ivOrderTileAll;
        this.ivOrderTilePay = ivOrderTilePay;
        this.ivOrderTileReceive = ivOrderTileReceive;
        this.ivOrderTileReview = ivOrderTileReview;
        this.ivOrderTileShip = ivOrderTileShip;
        this.balanceTab = balanceTab;
        this.couponTab = couponTab;
        this.pointsTab = pointsTab;
        this.profileBackStyleRow = profileBackStyleRow;
        this.nav = nav;
        this.rvTools = rvTools;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.orderTabNormal = orderTabNormal;
        this.orderTabSpirit = orderTabSpirit;
        this.orderAllTab = orderAllTab;
        this.orderPendingPayTab = orderPendingPayTab;
        this.orderPendingReceiveTab = orderPendingReceiveTab;
        this.orderPendingReviewTab = orderPendingReviewTab;
        this.orderPendingShipTab = orderPendingShipTab;
        this.tvBalance = tvBalance;
        this.tvCoupon = tvCoupon;
        this.ivVipIcon = ivVipIcon;
        this.tvName = tvName;
        this.tvOrderTabNormal = tvOrderTabNormal;
        this.tvOrderTabSpirit = tvOrderTabSpirit;
        this.tvPoints = tvPoints;
        this.tvSettings = tvSettings;
        this.tvVipTag = rootView.findViewById(com.ixrivel.feature_mall.R.id.tvMerchantVipTag);
    }

    public static ActivityMallMerchantProfileBinding inflate(LayoutInflater inflater) {
        return app.mall2.ProfileBindingInflater.INSTANCE.invoke(inflater);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
