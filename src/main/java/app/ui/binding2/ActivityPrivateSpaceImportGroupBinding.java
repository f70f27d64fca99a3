package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding2.MediaBinding;

/**
 * Import-group screen of the private space: title bar, search placeholder, group list, select-all, selected count and confirm.
 */
public final class ActivityPrivateSpaceImportGroupBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnConfirm;
    public final MediaBinding media;
    public final RecyclerView rvList;
    public final TextView tvSelectedCount;

    public ActivityPrivateSpaceImportGroupBinding(LinearLayout rootView, TextView btnConfirm, MediaBinding media, RecyclerView rvList, TextView tvSelectedCount) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.media = media;
        this.rvList = rvList;
        this.tvSelectedCount = tvSelectedCount;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
