package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_mall_points, found and checked by app.evtelio.EvteLioBindingInflater: the
 * records frame (list and empty state), the current points, the detail button and the list.
 */
public final class EvteLioBinding implements ViewBinding {
    public final FrameLayout flPointsRecordsRoot;

    public final LinearLayout rootView;

    public final LinearLayout btnPointsDetail;

    public final TextView tvCurrentPoints;

    public final RecyclerView rvPointsRecords;

    public EvteLioBinding(FrameLayout flPointsRecordsRoot, LinearLayout rootView, LinearLayout btnPointsDetail,
            TextView tvCurrentPoints, RecyclerView rvPointsRecords) {
        this.flPointsRecordsRoot = flPointsRecordsRoot;
        this.rootView = rootView;
        this.btnPointsDetail = btnPointsDetail;
        this.tvCurrentPoints = tvCurrentPoints;
        this.rvPointsRecords = rvPointsRecords;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
