package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivel.feature_mall.R;

import androidx.viewbinding.ViewBinding;

/**
 * Points record row (item_mall_points_record): type, signed change, order number, date and the
 * divider below it.
 */
public final class PointsRecordBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView typeText;

    public final TextView changeText;

    public final TextView orderNoText;

    public final TextView dateText;

    public final View divider;

    public PointsRecordBinding(LinearLayout rootView, TextView typeText, TextView changeText,
            TextView orderNoText, TextView dateText, View divider) {
        this.rootView = rootView;
        this.typeText = typeText;
        this.changeText = changeText;
        this.orderNoText = orderNoText;
        this.dateText = dateText;
        this.divider = divider;
    }

    public static PointsRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_mall_points_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PointsRecordBinding((LinearLayout) root,
                root.findViewById(R.id.tvPointsRecordType),
                root.findViewById(R.id.tvPointsRecordChange),
                root.findViewById(R.id.tvPointsRecordOrderNo),
                root.findViewById(R.id.tvPointsRecordDate),
                root.findViewById(R.id.vPointsRecordDivider));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
