package com.ixrivel.feature_user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_user_message_ringtone.xml.
 */
public final class ActivityUserMessageRingtoneBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public ActivityUserMessageRingtoneBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUserMessageRingtoneBinding inflate(android.view.LayoutInflater inflater) {
        return app.settings.ui.MessageRingtoneBindingInflaterKt.getMessageRingtoneBindingInflater().invoke(inflater);
    }
}
