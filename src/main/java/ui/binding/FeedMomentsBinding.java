package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.feed.moments.FeedMomentsBindingInflater;
import com.ixrivel.core.widget.MineSwipeRefreshLayout;

/**
 * The moments list's views (layout fragment_feed_moments), built by FeedMomentsBindingInflater:
 * the header background, the list root (the layout's root, where the empty views go), the
 * friends/following tab, the list and its pull-to-refresh.
 */
public final class FeedMomentsBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout viewFeedMomentsBackground;
    public final FrameLayout flFeedMomentsListRoot;
    public final PriceBinding layoutImHeader;
    public final RecyclerView rvFeedMoments;
    public final MineSwipeRefreshLayout srlFeedMoments;

    public FeedMomentsBinding(FrameLayout rootView, FrameLayout viewFeedMomentsBackground,
            FrameLayout flFeedMomentsListRoot, PriceBinding layoutImHeader, RecyclerView rvFeedMoments,
            MineSwipeRefreshLayout srlFeedMoments) {
        this.rootView = rootView;
        this.viewFeedMomentsBackground = viewFeedMomentsBackground;
        this.flFeedMomentsListRoot = flFeedMomentsListRoot;
        this.layoutImHeader = layoutImHeader;
        this.rvFeedMoments = rvFeedMoments;
        this.srlFeedMoments = srlFeedMoments;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FeedMomentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return FeedMomentsBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
    }
}
