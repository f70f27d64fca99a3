package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrivel.R;

/** Views of dialog_mall_order_spirit_cancel_reason.xml. */
public final class CancelReasonSheetBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView closeButton;

    public final TextView confirmButton;

    public final LinearLayout reasonContainer;

    public CancelReasonSheetBinding(LinearLayout rootView, ImageView closeButton, TextView confirmButton, LinearLayout reasonContainer) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.reasonContainer = reasonContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CancelReasonSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mall_order_spirit_cancel_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.iv_close;
        ImageView closeButton = ViewBindings.findChildViewById(root, id);
        if (closeButton != null) {
            id = R.id.btn_confirm;
            TextView confirmButton = ViewBindings.findChildViewById(root, id);
            if (confirmButton != null) {
                id = R.id.ll_reasons;
                LinearLayout reasonContainer = ViewBindings.findChildViewById(root, id);
                if (reasonContainer != null) {
                    return new CancelReasonSheetBinding((LinearLayout) root, closeButton, confirmButton, reasonContainer);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
