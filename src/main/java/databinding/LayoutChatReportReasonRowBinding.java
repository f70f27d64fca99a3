package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature_im.R;

/**
 * View binding for layout_chat_report_reason_row, one reason row of the report reason screen.
 */
public final class LayoutChatReportReasonRowBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvLabel;

    public LayoutChatReportReasonRowBinding(LinearLayout rootView, TextView tvLabel) {
        this.rootView = rootView;
        this.tvLabel = tvLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutChatReportReasonRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_chat_report_reason_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        TextView tvLabel = ViewBindings.findChildViewById(root, R.id.tvLabel);
        if (tvLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tvLabel)));
        }
        return new LayoutChatReportReasonRowBinding((LinearLayout) root, tvLabel);
    }
}
