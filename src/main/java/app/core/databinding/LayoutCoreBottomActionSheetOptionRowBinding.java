package app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.app.R;

/** One option row of the bottom action sheet: its label and the divider under it. */
public final class LayoutCoreBottomActionSheetOptionRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView textOption;
    public final View divider;

    public LayoutCoreBottomActionSheetOptionRowBinding(LinearLayout root, TextView textOption, View divider) {
        this.root = root;
        this.textOption = textOption;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LayoutCoreBottomActionSheetOptionRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_core_bottom_action_sheet_option_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        TextView textOption = ViewBindings.findChildViewById(view, R.id.text_option);
        View divider = ViewBindings.findChildViewById(view, R.id.divider);
        int missing = textOption == null ? R.id.text_option : divider == null ? R.id.divider : 0;
        if (missing != 0) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missing));
        }
        return new LayoutCoreBottomActionSheetOptionRowBinding((LinearLayout) view, textOption, divider);
    }
}
