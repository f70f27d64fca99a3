package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Bottom sheet that confirms deleting albums: title, count, close, cancel and confirm.
 */
public final class DialogPrivateSpaceDeleteAlbumSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnCancel;
    public final TextView btnConfirm;
    public final ImageView ivClose;
    public final TextView tvCount;
    public final TextView tvTitle;
    public final View spacer;

    public DialogPrivateSpaceDeleteAlbumSheetBinding(LinearLayout rootView, TextView btnCancel, TextView btnConfirm, ImageView ivClose, TextView tvCount, TextView tvTitle, View spacer) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.ivClose = ivClose;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
        this.spacer = spacer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
