package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Bottom sheet that confirms deleting photos or videos: message, close, cancel and confirm.
 */
public final class DialogPrivateSpaceDeleteMediaSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnCancel;
    public final TextView btnConfirm;
    public final ImageView ivClose;
    public final TextView tvMessage;
    public final View spacer;

    public DialogPrivateSpaceDeleteMediaSheetBinding(LinearLayout rootView, TextView btnCancel, TextView btnConfirm, ImageView ivClose, TextView tvMessage, View spacer) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.ivClose = ivClose;
        this.tvMessage = tvMessage;
        this.spacer = spacer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
