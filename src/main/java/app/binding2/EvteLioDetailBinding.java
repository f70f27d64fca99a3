package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_mall_points_detail, found and checked by app.evtelio.EvteLioDetailBindingInflater:
 * the records frame (list and empty state), the month picker button, the month label and the list.
 */
public final class EvteLioDetailBinding implements ViewBinding {
    public final FrameLayout flPointsDetailRoot;
    public final LinearLayout rootView;
    public final LinearLayout btnPickDate;
    public final TextView tvDate;
    public final RecyclerView rvPointsDetail;

    public EvteLioDetailBinding(FrameLayout flPointsDetailRoot, LinearLayout rootView, LinearLayout btnPickDate,
            TextView tvDate, RecyclerView rvPointsDetail) {
        this.flPointsDetailRoot = flPointsDetailRoot;
        this.rootView = rootView;
        this.btnPickDate = btnPickDate;
        this.tvDate = tvDate;
        this.rvPointsDetail = rvPointsDetail;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
