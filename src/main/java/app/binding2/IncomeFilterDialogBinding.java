package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixrivel.R;

/** Views of dialog_mall_spirit_income_filter that SpiritIncomeTypeBottomSheet reads: "all", the source chips and the confirm footer. */
public final class IncomeFilterDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvAll;
    public final LinearLayout layoutSourceChips;
    public final LinearLayout layoutFooter;
    public final TextView tvConfirm;

    private IncomeFilterDialogBinding(View root) {
        rootView = (LinearLayout) root;
        tvAll = root.findViewById(R.id.tv_income_filter_all);
        layoutSourceChips = root.findViewById(R.id.layout_source_chips);
        layoutFooter = root.findViewById(R.id.layout_income_filter_footer);
        tvConfirm = root.findViewById(R.id.tv_income_filter_confirm);
    }

    public static IncomeFilterDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mall_spirit_income_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new IncomeFilterDialogBinding(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
