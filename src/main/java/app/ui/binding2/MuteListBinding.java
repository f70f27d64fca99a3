package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding2.MediaBinding;

/**
 * Muted-member list of a private-space group: title bar, the list and its empty text.
 */
public final class MuteListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MediaBinding layoutToolbar;
    public final RecyclerView muteList;
    public final TextView emptyText;
    /** The empty text and the list under the names the state collector shows and hides. */
    public final View emptyView;
    public final View contentView;

    public MuteListBinding(FrameLayout rootView, MediaBinding layoutToolbar, RecyclerView muteList, TextView emptyText) {
        this.rootView = rootView;
        this.layoutToolbar = layoutToolbar;
        this.muteList = muteList;
        this.emptyText = emptyText;
        this.emptyView = emptyText;
        this.contentView = muteList;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
