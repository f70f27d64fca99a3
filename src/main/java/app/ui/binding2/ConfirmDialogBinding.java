package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.app.R;

/**
 * View binding for dialog_chat_message_confirm: the chat's batch-action confirmation sheet, a message
 * over a confirm and a cancel button.
 */
public final class ConfirmDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView messageText;
    public final TextView confirmButton;
    public final TextView cancelButton;

    public ConfirmDialogBinding(LinearLayout rootView, TextView messageText, TextView confirmButton, TextView cancelButton) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ConfirmDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_chat_message_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ConfirmDialogBinding((LinearLayout) root, root.findViewById(R.id.messageText),
            root.findViewById(R.id.confirmButton), root.findViewById(R.id.cancelButton));
    }
}
