package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding2.MediaBinding;

/**
 * Picker of members to mute: search input, title bar and the member options.
 */
public final class ActivitySelectMuteMembersBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText searchEdt;
    public final MediaBinding noResult;
    public final RecyclerView optionsRecyclerView;

    public ActivitySelectMuteMembersBinding(LinearLayout rootView, EditText searchEdt, MediaBinding noResult, RecyclerView optionsRecyclerView) {
        this.rootView = rootView;
        this.searchEdt = searchEdt;
        this.noResult = noResult;
        this.optionsRecyclerView = optionsRecyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
