package com.ixrivel.feature_mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrivel.R;

/** Views of dialog_mall_spirit_freight_info.xml. */
public final class DialogMallSpiritFreightInfoBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView btnClose;

    public final TextView tvContent;

    public final View viewBottomSpace;

    public DialogMallSpiritFreightInfoBinding(LinearLayout rootView, ImageView btnClose, TextView tvContent, View viewBottomSpace) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvContent = tvContent;
        this.viewBottomSpace = viewBottomSpace;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogMallSpiritFreightInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogMallSpiritFreightInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mall_spirit_freight_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static DialogMallSpiritFreightInfoBinding bind(View view) {
        int id = R.id.btn_close;
        ImageView btnClose = ViewBindings.findChildViewById(view, id);
        if (btnClose != null) {
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(view, id);
            if (tvContent != null) {
                id = R.id.view_bottom_space;
                View viewBottomSpace = ViewBindings.findChildViewById(view, id);
                if (viewBottomSpace != null) {
                    return new DialogMallSpiritFreightInfoBinding((LinearLayout) view, btnClose, tvContent, viewBottomSpace);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
