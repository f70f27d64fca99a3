package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** Share sheet: the row the share channels are added to (layoutChannels). */
public final class DialogCoreShareSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout layoutChannels;

    public DialogCoreShareSheetBinding(LinearLayout rootView, LinearLayout layoutChannels) {
        this.rootView = rootView;
        this.layoutChannels = layoutChannels;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
