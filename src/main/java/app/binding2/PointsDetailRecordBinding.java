package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivel.feature_mall.R;

import androidx.viewbinding.ViewBinding;

/** One points record of the points detail list (item_mall_points_detail_record): type, change, order number, time. */
public final class PointsDetailRecordBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView typeText;
    public final TextView changeText;
    public final TextView orderNoText;
    public final TextView timeText;

    public PointsDetailRecordBinding(LinearLayout rootView, TextView typeText, TextView changeText, TextView orderNoText,
            TextView timeText) {
        this.rootView = rootView;
        this.typeText = typeText;
        this.changeText = changeText;
        this.orderNoText = orderNoText;
        this.timeText = timeText;
    }

    public static PointsDetailRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_mall_points_detail_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PointsDetailRecordBinding((LinearLayout) root, root.findViewById(R.id.tvPointsDetailType),
                root.findViewById(R.id.tvPointsDetailChange), root.findViewById(R.id.tvPointsDetailOrderNo),
                root.findViewById(R.id.tvPointsDetailTime));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
