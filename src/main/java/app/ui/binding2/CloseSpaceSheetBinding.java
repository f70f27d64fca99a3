package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrivel.feature.im.privatespace.ui.widget.ImPrivateSpaceNumericKeypadView;
import com.ixrivel.feature_im.R;

/**
 * View binding for close_space_sheet (CloseSpaceSheet): back trigger, title, summary, six password dots, confirm
 * action and the numeric keypad.
 */
public final class CloseSpaceSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View layoutBackTrigger;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvSummaryNotice;
    public final ImageView dot1, dot2, dot3, dot4, dot5, dot6;
    public final TextView tvConfirmAction;
    public final ImPrivateSpaceNumericKeypadView keyboardView;

    private CloseSpaceSheetBinding(LinearLayout rootView) {
        this.rootView = rootView;
        layoutBackTrigger = find(rootView, R.id.layout_back_trigger);
        ivBack = find(rootView, R.id.iv_back);
        tvTitle = find(rootView, R.id.tv_title);
        tvSummaryNotice = find(rootView, R.id.tv_summary_notice);
        dot1 = find(rootView, R.id.dot_1);
        dot2 = find(rootView, R.id.dot_2);
        dot3 = find(rootView, R.id.dot_3);
        dot4 = find(rootView, R.id.dot_4);
        dot5 = find(rootView, R.id.dot_5);
        dot6 = find(rootView, R.id.dot_6);
        tvConfirmAction = find(rootView, R.id.tv_confirm_action);
        keyboardView = find(rootView, R.id.keyboard_view);
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CloseSpaceSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.close_space_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CloseSpaceSheetBinding((LinearLayout) root);
    }
}
