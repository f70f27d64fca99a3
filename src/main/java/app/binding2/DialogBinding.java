package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.ixrivel.R;

/** Views of dialog_mall_spirit_income_custom_date that SpiritIncomeDatePickerSheet reads: the two date labels, the year/month/day wheels and the footer. */
public final class DialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvStartDate;
    public final TextView tvEndDate;
    public final LinearLayout layoutWheelArea;
    public final WheelView wheelYear;
    public final WheelView wheelMonth;
    public final WheelView wheelDay;
    public final LinearLayout layoutFooter;
    public final TextView btnConfirm;

    private DialogBinding(View root) {
        rootView = (LinearLayout) root;
        tvStartDate = root.findViewById(R.id.tv_start_date);
        tvEndDate = root.findViewById(R.id.tv_end_date);
        layoutWheelArea = root.findViewById(R.id.layout_wheel_area);
        wheelYear = root.findViewById(R.id.wheel_year);
        wheelMonth = root.findViewById(R.id.wheel_month);
        wheelDay = root.findViewById(R.id.wheel_day);
        layoutFooter = root.findViewById(R.id.layout_income_date_footer);
        btnConfirm = root.findViewById(R.id.btn_income_date_confirm);
    }

    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mall_spirit_income_custom_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogBinding(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
