package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.R;

/**
 * Binding for the spirit list screen (activity_feed_discover_spirit_list): the title bar with
 * back, title and layout-switch icon, the rank category row, and the refreshable list inside the
 * root that also holds the empty state.
 */
public final class ActivityFeedDiscoverSpiritListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout titleBar;
    public final ImageView iconImage;
    public final TextView statusText;
    public final ImageView emptyIcon;
    public final RecyclerView secondaryRecyclerView;
    public final FrameLayout flSpiritListRoot;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView rvSpiritList;

    public ActivityFeedDiscoverSpiritListBinding(LinearLayout rootView, FrameLayout titleBar, ImageView iconImage,
            TextView statusText, ImageView emptyIcon, RecyclerView secondaryRecyclerView,
            FrameLayout flSpiritListRoot, SwipeRefreshLayout refreshLayout, RecyclerView rvSpiritList) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.iconImage = iconImage;
        this.statusText = statusText;
        this.emptyIcon = emptyIcon;
        this.secondaryRecyclerView = secondaryRecyclerView;
        this.flSpiritListRoot = flSpiritListRoot;
        this.refreshLayout = refreshLayout;
        this.rvSpiritList = rvSpiritList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFeedDiscoverSpiritListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFeedDiscoverSpiritListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feed_discover_spirit_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static ActivityFeedDiscoverSpiritListBinding bind(View view) {
        int id = R.id.fl_spirit_list_title_bar;
        FrameLayout titleBar = ViewBindings.findChildViewById(view, id);
        if (titleBar != null) {
            id = R.id.iv_spirit_list_back;
            ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage != null) {
                id = R.id.tv_spirit_list_title;
                TextView statusText = ViewBindings.findChildViewById(view, id);
                if (statusText != null) {
                    id = R.id.iv_spirit_list_layout;
                    ImageView emptyIcon = ViewBindings.findChildViewById(view, id);
                    if (emptyIcon != null) {
                        id = R.id.rv_spirit_list_category;
                        RecyclerView secondaryRecyclerView = ViewBindings.findChildViewById(view, id);
                        if (secondaryRecyclerView != null) {
                            id = R.id.fl_spirit_list_root;
                            FrameLayout flSpiritListRoot = ViewBindings.findChildViewById(view, id);
                            if (flSpiritListRoot != null) {
                                id = R.id.swipe_spirit_list;
                                SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
                                if (refreshLayout != null) {
                                    id = R.id.rv_spirit_list;
                                    RecyclerView rvSpiritList = ViewBindings.findChildViewById(view, id);
                                    if (rvSpiritList != null) {
                                        return new ActivityFeedDiscoverSpiritListBinding((LinearLayout) view, titleBar,
                                                iconImage, statusText, emptyIcon, secondaryRecyclerView, flSpiritListRoot,
                                                refreshLayout, rvSpiritList);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
