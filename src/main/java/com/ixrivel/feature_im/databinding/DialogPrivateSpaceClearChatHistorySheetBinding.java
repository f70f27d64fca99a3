package com.ixrivel.feature_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrivel.app.R;

/**
 * Bottom sheet that confirms clearing a private chat's history: close, title, cancel and confirm.
 */
public final class DialogPrivateSpaceClearChatHistorySheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView closeView;
    public final TextView titleView;
    public final TextView cancelView;
    public final TextView confirmView;

    public DialogPrivateSpaceClearChatHistorySheetBinding(LinearLayout rootView, ImageView closeView, TextView titleView, TextView cancelView, TextView confirmView) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.titleView = titleView;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogPrivateSpaceClearChatHistorySheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_private_space_clear_chat_history_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ImageView closeView = ViewBindings.findChildViewById(root, R.id.close_view);
        TextView titleView = ViewBindings.findChildViewById(root, R.id.title_view);
        TextView cancelView = ViewBindings.findChildViewById(root, R.id.cancel_view);
        TextView confirmView = ViewBindings.findChildViewById(root, R.id.confirm_view);
        if (closeView == null || titleView == null || cancelView == null || confirmView == null) {
            throw new NullPointerException("Missing required view in dialog_private_space_clear_chat_history_sheet");
        }
        return new DialogPrivateSpaceClearChatHistorySheetBinding((LinearLayout) root, closeView, titleView, cancelView, confirmView);
    }
}
