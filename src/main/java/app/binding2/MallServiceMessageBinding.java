package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of item_mall_service_message.xml: one conversation row of the service messages. */
public final class MallServiceMessageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivAvatar;
    public final TextView tvShopName;
    public final TextView tvSnippet;
    public final TextView tvTime;
    public final TextView tvUnread;

    public MallServiceMessageBinding(ConstraintLayout rootView, ImageView ivAvatar, TextView tvShopName, TextView tvSnippet,
            TextView tvTime, TextView tvUnread) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvShopName = tvShopName;
        this.tvSnippet = tvSnippet;
        this.tvTime = tvTime;
        this.tvUnread = tvUnread;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
