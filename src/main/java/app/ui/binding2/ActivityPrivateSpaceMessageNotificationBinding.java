package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import privatespace2.MessageNotificationBindingInflater;

/**
 * Message notification settings of the private space: the title bar and the two option rows (off
 * and masked).
 */
public final class ActivityPrivateSpaceMessageNotificationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MediaBinding layoutToolbar;
    public final ItemRowBinding optionOff;
    public final ItemRowBinding optionMasked;

    public ActivityPrivateSpaceMessageNotificationBinding(LinearLayout rootView, MediaBinding layoutToolbar,
            ItemRowBinding optionOff, ItemRowBinding optionMasked) {
        this.rootView = rootView;
        this.layoutToolbar = layoutToolbar;
        this.optionOff = optionOff;
        this.optionMasked = optionMasked;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityPrivateSpaceMessageNotificationBinding inflate(LayoutInflater inflater) {
        return MessageNotificationBindingInflater.INSTANCE.invoke(inflater);
    }
}
