package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.BannerTitleBinding;

/**
 * The discover spirit tab (fragment_feed_discover_spirit_host), built by BindingInflater in the
 * order it looks the views up; the root is also flSpiritHost.
 */
public final class FragmentFeedDiscoverSpiritHostBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout flSpiritContent;
    public final FrameLayout flSpiritHost;
    public final BannerTitleBinding layoutOperationAd;
    public final LinearLayout layoutCitySwitch;
    public final RecyclerView rvNearbyOnline;
    public final RecyclerView rvSpiritList;
    public final RecyclerView rvSpiritRank;
    public final NestedScrollView scrollSpirit;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvCityName;
    public final TextView tvOnlineCount;
    public final TextView tvRankMore;
    public final TextView btnSpiritApply;

    public FragmentFeedDiscoverSpiritHostBinding(FrameLayout root, FrameLayout flSpiritContent, FrameLayout flSpiritHost,
            BannerTitleBinding layoutOperationAd, LinearLayout layoutCitySwitch, RecyclerView rvNearbyOnline,
            RecyclerView rvSpiritList, RecyclerView rvSpiritRank, NestedScrollView scrollSpirit,
            SwipeRefreshLayout swipeRefresh, TextView tvCityName, TextView tvOnlineCount, TextView tvRankMore,
            TextView btnSpiritApply) {
        this.root = root;
        this.flSpiritContent = flSpiritContent;
        this.flSpiritHost = flSpiritHost;
        this.layoutOperationAd = layoutOperationAd;
        this.layoutCitySwitch = layoutCitySwitch;
        this.rvNearbyOnline = rvNearbyOnline;
        this.rvSpiritList = rvSpiritList;
        this.rvSpiritRank = rvSpiritRank;
        this.scrollSpirit = scrollSpirit;
        this.swipeRefresh = swipeRefresh;
        this.tvCityName = tvCityName;
        this.tvOnlineCount = tvOnlineCount;
        this.tvRankMore = tvRankMore;
        this.btnSpiritApply = btnSpiritApply;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
