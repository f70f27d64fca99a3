package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.R;

import app.ui.binding.EmptyStateBinding;

/**
 * Binding for the group mute list screen: the common title bar (found by the base activity), the
 * member search bar, the muted-member list and its empty state.
 */
public final class ActivityGroupMuteListBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final SearchHintBarBinding search;

    public final RecyclerView rvMuteList;

    public final EmptyStateBinding emptyState;

    public ActivityGroupMuteListBinding(LinearLayout rootView, SearchHintBarBinding search, RecyclerView rvMuteList,
            EmptyStateBinding emptyState) {
        this.rootView = rootView;
        this.search = search;
        this.rvMuteList = rvMuteList;
        this.emptyState = emptyState;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityGroupMuteListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_group_mute_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static ActivityGroupMuteListBinding bind(View view) {
        int id = R.id.search;
        View search = ViewBindings.findChildViewById(view, id);
        if (search != null) {
            SearchHintBarBinding searchBinding = SearchHintBarBinding.bind(search);
            id = R.id.rv_mute_list;
            RecyclerView rvMuteList = ViewBindings.findChildViewById(view, id);
            if (rvMuteList != null) {
                id = R.id.empty_state;
                View emptyState = ViewBindings.findChildViewById(view, id);
                if (emptyState != null) {
                    return new ActivityGroupMuteListBinding((LinearLayout) view, searchBinding, rvMuteList,
                            EmptyStateBinding.bind(emptyState));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
