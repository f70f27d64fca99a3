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

    public DialogBinding(LinearLayout rootView, TextView btnConfirm, LinearLayout layoutFooter, LinearLayout layoutWheelArea,
            TextView tvEndDate, TextView tvStartDate, WheelView wheelDay, WheelView wheelMonth, WheelView wheelYear) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.layoutFooter = layoutFooter;
        this.layoutWheelArea = layoutWheelArea;
        this.tvEndDate = tvEndDate;
        this.tvStartDate = tvStartDate;
        this.wheelDay = wheelDay;
        this.wheelMonth = wheelMonth;
        this.wheelYear = wheelYear;
    }

    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mall_spirit_income_custom_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogBinding((LinearLayout) root, root.findViewById(R.id.btn_confirm), root.findViewById(R.id.bottom_bar),
                root.findViewById(R.id.layout_wheel_area), root.findViewById(R.id.tv_end_date), root.findViewById(R.id.tv_start_date),
                root.findViewById(R.id.wheel_day), root.findViewById(R.id.wheel_month), root.findViewById(R.id.wheel_year));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
