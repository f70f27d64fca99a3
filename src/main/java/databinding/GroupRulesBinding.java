package databinding;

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
 * Bottom sheet with a group's joining rules: close, title, rules text, cancel and confirm.
 */
public final class GroupRulesBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView closeButton;
    public final TextView titleText;
    public final TextView rulesText;
    public final TextView cancelButton;
    public final TextView confirmButton;

    public GroupRulesBinding(LinearLayout rootView, ImageView closeButton, TextView titleText, TextView rulesText, TextView cancelButton, TextView confirmButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.rulesText = rulesText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static GroupRulesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_group_rules_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ImageView closeButton = ViewBindings.findChildViewById(root, R.id.group_rules_close);
        TextView titleText = ViewBindings.findChildViewById(root, R.id.group_rules_title);
        TextView rulesText = ViewBindings.findChildViewById(root, R.id.group_rules_text);
        TextView cancelButton = ViewBindings.findChildViewById(root, R.id.group_rules_cancel);
        TextView confirmButton = ViewBindings.findChildViewById(root, R.id.group_rules_confirm);
        if (closeButton == null || titleText == null || rulesText == null || cancelButton == null || confirmButton == null) {
            throw new NullPointerException("Missing required view in dialog_group_rules_sheet");
        }
        return new GroupRulesBinding((LinearLayout) root, closeButton, titleText, rulesText, cancelButton, confirmButton);
    }
}
