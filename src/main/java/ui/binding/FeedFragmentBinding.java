package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.core.widget.IxrivelLoadingView;

/** The discover video feed page (fragment_feed_discover_video_feed), inflated by FeedDiscoverVideoFeedBindingInflater. */
public final class FeedFragmentBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout commentContainer;
    public final ImageView ivEmpty;
    public final RecyclerView recyclerView;
    public final IxrivelLoadingView loadingView;
    public final View bottomOverlay;

    public FeedFragmentBinding(FrameLayout root, FrameLayout commentContainer, ImageView ivEmpty, RecyclerView recyclerView,
            IxrivelLoadingView loadingView, View bottomOverlay) {
        this.root = root;
        this.commentContainer = commentContainer;
        this.ivEmpty = ivEmpty;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.bottomOverlay = bottomOverlay;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
