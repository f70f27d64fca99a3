package com.ixrivel.feature_mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixrivel.feature_mall.R;

/** Views of activity_mall_wallet_withdraw.xml: the account row, the amount field, the balance and the submit button. */
public final class ActivityMallWalletWithdrawBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout rowAccount;
    public final TextView tvAccountTitle;
    public final TextView tvAccountSubtitle;
    public final EditText etAmount;
    public final TextView tvAvailable;
    public final TextView tvWithdrawAll;
    public final TextView tvAmountError;
    public final TextView tvRules;
    public final TextView btnSubmit;

    public ActivityMallWalletWithdrawBinding(LinearLayout rootView, LinearLayout rowAccount, TextView tvAccountTitle,
            TextView tvAccountSubtitle, EditText etAmount, TextView tvAvailable, TextView tvWithdrawAll, TextView tvAmountError,
            TextView tvRules, TextView btnSubmit) {
        this.rootView = rootView;
        this.rowAccount = rowAccount;
        this.tvAccountTitle = tvAccountTitle;
        this.tvAccountSubtitle = tvAccountSubtitle;
        this.etAmount = etAmount;
        this.tvAvailable = tvAvailable;
        this.tvWithdrawAll = tvWithdrawAll;
        this.tvAmountError = tvAmountError;
        this.tvRules = tvRules;
        this.btnSubmit = btnSubmit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMallWalletWithdrawBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_mall_wallet_withdraw, null, false);
        return new ActivityMallWalletWithdrawBinding((LinearLayout) root, root.findViewById(R.id.row_withdraw_account),
                root.findViewById(R.id.tv_withdraw_account_title), root.findViewById(R.id.tv_withdraw_account_subtitle),
                root.findViewById(R.id.et_withdraw_amount), root.findViewById(R.id.tv_withdraw_available),
                root.findViewById(R.id.tv_withdraw_all), root.findViewById(R.id.tv_withdraw_amount_error),
                root.findViewById(R.id.tv_withdraw_rules), root.findViewById(R.id.btn_withdraw_submit));
    }
}
