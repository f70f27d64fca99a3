package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.EmptyStateBinding;
import com.ixrivel.feature_im.R;

/**
 * Binding for the message favourites screen: storage banner, empty state, pull-to-refresh and the
 * favourites list.
 */
public final class ActivityMessageFavoritesBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LayoutSpaceBannerBinding layoutSpaceBanner;

    public final EmptyStateBinding layoutEmpty;

    public final SwipeRefreshLayout swipeRefresh;

    public final RecyclerView rvFavorites;

    public ActivityMessageFavoritesBinding(LinearLayout rootView, LayoutSpaceBannerBinding layoutSpaceBanner,
            EmptyStateBinding layoutEmpty, SwipeRefreshLayout swipeRefresh, RecyclerView rvFavorites) {
        this.rootView = rootView;
        this.layoutSpaceBanner = layoutSpaceBanner;
        this.layoutEmpty = layoutEmpty;
        this.swipeRefresh = swipeRefresh;
        this.rvFavorites = rvFavorites;
    }

    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMessageFavoritesBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_message_favorites, null, false);
        return new ActivityMessageFavoritesBinding((LinearLayout) root,
                LayoutSpaceBannerBinding.bind(root.findViewById(R.id.layout_favorite_space_banner)),
                EmptyStateBinding.bind(root.findViewById(R.id.layout_favorite_empty)),
                root.findViewById(R.id.swipe_refresh_favorites), root.findViewById(R.id.rv_favorites));
    }
}
