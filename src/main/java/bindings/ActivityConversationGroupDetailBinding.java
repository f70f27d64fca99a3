package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrivel.feature_im.R;

/**
 * View binding for activity_conversation_group_detail: the title bar, the pull-to-refresh list of the group's
 * conversations and its empty view.
 */
public final class ActivityConversationGroupDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View titleBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvMembers;
    public final View emptyLayout;

    private ActivityConversationGroupDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.titleBar = find(rootView, R.id.titleBar);
        this.swipeRefresh = find(rootView, R.id.swipeRefresh);
        this.rvMembers = find(rootView, R.id.rvMembers);
        this.emptyLayout = find(rootView, R.id.emptyLayout);
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }

    public static ActivityConversationGroupDetailBinding inflate(LayoutInflater inflater) {
        return new ActivityConversationGroupDetailBinding((LinearLayout) inflater.inflate(R.layout.activity_conversation_group_detail, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
