package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.contrarywind.view.WheelView;
import com.ixrivel.feature.mall.R;

/** Views of dialog_mall_merchant_sole_business_hours.xml, the business-hours sheet: weekday rows, time wheels, buttons. */
public final class MallMerchantSoleBusinessHoursBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final View headerBarRow;
    public final View cancelButton;
    public final View resetButton;
    public final View doneButton;
    public final LinearLayout topGroup;
    public final LinearLayout bottomGroup;
    public final View timePickerToggle;
    public final TextView timeRangeLabel;
    public final ImageView timePickerArrow;
    public final View layoutTimePicker;
    public final WheelView wheelStartHour;
    public final WheelView wheelStartMinute;
    public final WheelView wheelEndHour;
    public final WheelView wheelEndMinute;

    private MallMerchantSoleBusinessHoursBinding(LinearLayout root) {
        rootLayout = root;
        headerBarRow = root.findViewById(R.id.hours_header_bar_row);
        cancelButton = root.findViewById(R.id.hours_cancel_button);
        resetButton = root.findViewById(R.id.hours_reset_button);
        doneButton = root.findViewById(R.id.hours_done_button);
        topGroup = root.findViewById(R.id.hours_top_group);
        bottomGroup = root.findViewById(R.id.hours_bottom_group);
        timePickerToggle = root.findViewById(R.id.hours_time_picker_toggle);
        timeRangeLabel = root.findViewById(R.id.hours_time_range_label);
        timePickerArrow = root.findViewById(R.id.hours_time_picker_arrow);
        layoutTimePicker = root.findViewById(R.id.hours_layout_time_picker);
        wheelStartHour = root.findViewById(R.id.hours_wheel_start_hour);
        wheelStartMinute = root.findViewById(R.id.hours_wheel_start_minute);
        wheelEndHour = root.findViewById(R.id.hours_wheel_end_hour);
        wheelEndMinute = root.findViewById(R.id.hours_wheel_end_minute);
    }

    public static MallMerchantSoleBusinessHoursBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mall_merchant_sole_business_hours, parent, false);
        if (attachToParent) parent.addView(root);
        return new MallMerchantSoleBusinessHoursBinding((LinearLayout) root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
