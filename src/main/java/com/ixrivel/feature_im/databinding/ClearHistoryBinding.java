package com.ixrivel.feature_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_im.R;

/**
 * View binding for clear_history: the sheet that confirms leaving a chat, with the row that also
 * clears its history.
 */
public final class ClearHistoryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView closeButton;
    public final LinearLayout clearHistoryRow;
    public final ImageView checkIcon;
    public final TextView clearHistoryText;
    public final TextView confirmButton;
    public final TextView cancelButton;

    public ClearHistoryBinding(LinearLayout rootView, TextView titleText, TextView subtitleText, ImageView closeButton, LinearLayout clearHistoryRow, ImageView checkIcon, TextView clearHistoryText, TextView confirmButton, TextView cancelButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.closeButton = closeButton;
        this.clearHistoryRow = clearHistoryRow;
        this.checkIcon = checkIcon;
        this.clearHistoryText = clearHistoryText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ClearHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.clear_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ClearHistoryBinding((LinearLayout) root, root.findViewById(R.id.titleText), root.findViewById(R.id.subtitleText),
            root.findViewById(R.id.closeButton), root.findViewById(R.id.clearHistoryRow), root.findViewById(R.id.checkIcon),
            root.findViewById(R.id.clearHistoryText), root.findViewById(R.id.confirmButton), root.findViewById(R.id.cancelButton));
    }
}
