package com.ixrivel.feature_mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludeTitleBarBinding;
import com.ixrivel.R;

/** Views of activity_mall_wallet.xml. */
public final class ActivityMallWalletBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final IncludeTitleBarBinding titleBar;

    public final SwipeRefreshLayout swipeRefresh;

    public final TextView totalAmountText;

    public final TextView pendingAmountText;

    public final TextView withdrawableAmountText;

    public final TextView btnWithdraw;

    public final TextView rowRecordDetail;

    public final LinearLayout layoutRecordsSection;

    public final FrameLayout flWalletRecordsRoot;

    public final RecyclerView rvWalletRecords;

    public ActivityMallWalletBinding(LinearLayout rootView, IncludeTitleBarBinding titleBar, SwipeRefreshLayout swipeRefresh,
            TextView totalAmountText, TextView pendingAmountText, TextView withdrawableAmountText, TextView btnWithdraw,
            TextView rowRecordDetail, LinearLayout layoutRecordsSection, FrameLayout flWalletRecordsRoot, RecyclerView rvWalletRecords) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.swipeRefresh = swipeRefresh;
        this.totalAmountText = totalAmountText;
        this.pendingAmountText = pendingAmountText;
        this.withdrawableAmountText = withdrawableAmountText;
        this.btnWithdraw = btnWithdraw;
        this.rowRecordDetail = rowRecordDetail;
        this.layoutRecordsSection = layoutRecordsSection;
        this.flWalletRecordsRoot = flWalletRecordsRoot;
        this.rvWalletRecords = rvWalletRecords;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMallWalletBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMallWalletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mall_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static ActivityMallWalletBinding bind(View view) {
        int[] ids = {R.id.title_bar, R.id.swipe_refresh, R.id.total_amount_text, R.id.pending_amount_text,
                R.id.withdrawable_amount_text, R.id.btn_withdraw, R.id.row_record_detail, R.id.layout_records_section,
                R.id.fl_wallet_records_root, R.id.rv_wallet_records};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new ActivityMallWalletBinding((LinearLayout) view, IncludeTitleBarBinding.bind(views[0]), (SwipeRefreshLayout) views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6],
                (LinearLayout) views[7], (FrameLayout) views[8], (RecyclerView) views[9]);
    }
}
