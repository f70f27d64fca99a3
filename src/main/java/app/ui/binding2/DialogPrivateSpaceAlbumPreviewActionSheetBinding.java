package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Action sheet of the album preview: a column of option rows and a cancel button.
 */
public final class DialogPrivateSpaceAlbumPreviewActionSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout layoutOptions;
    public final TextView tvCancel;
    public final View spacer;

    public DialogPrivateSpaceAlbumPreviewActionSheetBinding(LinearLayout rootView, LinearLayout layoutOptions, TextView tvCancel, View spacer) {
        this.rootView = rootView;
        this.layoutOptions = layoutOptions;
        this.tvCancel = tvCancel;
        this.spacer = spacer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
