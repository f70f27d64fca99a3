package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for dialog_group_dissolve_sheet; DialogGroupDissolveSheetBindingInflater builds it.
 */
public final class DialogGroupDissolveSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView cancel;
    public final TextView confirm;
    public final ImageView close;
    public final View diver;

    public DialogGroupDissolveSheetBinding(LinearLayout rootView, TextView cancel, TextView confirm, ImageView close, View diver) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.close = close;
        this.diver = diver;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
