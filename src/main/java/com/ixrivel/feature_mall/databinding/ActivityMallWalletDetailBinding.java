package com.ixrivel.feature_mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.EmptyStateBinding;

import com.ixrivel.feature_mall.R;

/** Views of activity_mall_wallet_detail.xml: the title bar, the all/income/expense tabs and the month-grouped records. */
public final class ActivityMallWalletDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tabAll;
    public final TextView tabIncome;
    public final TextView tabExpense;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvWalletDetail;
    public final EmptyStateBinding emptyState;

    public ActivityMallWalletDetailBinding(LinearLayout rootView, TextView tabAll, TextView tabIncome, TextView tabExpense,
            SwipeRefreshLayout swipeRefresh, RecyclerView rvWalletDetail, EmptyStateBinding emptyState) {
        this.rootView = rootView;
        this.tabAll = tabAll;
        this.tabIncome = tabIncome;
        this.tabExpense = tabExpense;
        this.swipeRefresh = swipeRefresh;
        this.rvWalletDetail = rvWalletDetail;
        this.emptyState = emptyState;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMallWalletDetailBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_mall_wallet_detail, null, false);
        return new ActivityMallWalletDetailBinding((LinearLayout) root, root.findViewById(R.id.tab_wallet_detail_all),
                root.findViewById(R.id.tab_wallet_detail_income), root.findViewById(R.id.tab_wallet_detail_expense),
                root.findViewById(R.id.srl_wallet_detail), root.findViewById(R.id.rv_wallet_detail),
                EmptyStateBinding.bind(root.findViewById(R.id.include_wallet_detail_empty)));
    }
}
