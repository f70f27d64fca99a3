package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature_im.R;

/** View binding for dialog_chat_forward_confirm, the forward picker's confirm sheet (recipients, preview, cancel and send). */
public final class DialogChatForwardConfirmBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvRecipients;
    public final TextView tvPreview;
    public final TextView btnCancel;
    public final TextView btnSend;

    public DialogChatForwardConfirmBinding(LinearLayout rootView, TextView tvRecipients, TextView tvPreview, TextView btnCancel, TextView btnSend) {
        this.rootView = rootView;
        this.tvRecipients = tvRecipients;
        this.tvPreview = tvPreview;
        this.btnCancel = btnCancel;
        this.btnSend = btnSend;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogChatForwardConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_chat_forward_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.tvRecipients;
        TextView tvRecipients = ViewBindings.findChildViewById(root, id);
        if (tvRecipients != null) {
            id = R.id.tvPreview;
            TextView tvPreview = ViewBindings.findChildViewById(root, id);
            if (tvPreview != null) {
                id = R.id.btnCancel;
                TextView btnCancel = ViewBindings.findChildViewById(root, id);
                if (btnCancel != null) {
                    id = R.id.btnSend;
                    TextView btnSend = ViewBindings.findChildViewById(root, id);
                    if (btnSend != null) {
                        return new DialogChatForwardConfirmBinding((LinearLayout) root, tvRecipients, tvPreview, btnCancel, btnSend);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
