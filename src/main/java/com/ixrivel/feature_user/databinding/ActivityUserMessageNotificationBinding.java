package com.ixrivel.feature_user.databinding;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding2.TabBinding;

/**
 * View binding of activity_user_message_notification.xml.
 */
public final class ActivityUserMessageNotificationBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TabBinding sectionNotification;

    public ActivityUserMessageNotificationBinding(LinearLayout rootView, TabBinding sectionNotification) {
        this.rootView = rootView;
        this.sectionNotification = sectionNotification;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUserMessageNotificationBinding inflate(android.view.LayoutInflater inflater) {
        return app.settings.ui.MessageNotificationBindingInflaterKt.getMessageNotificationBindingInflater().invoke(inflater);
    }
}
