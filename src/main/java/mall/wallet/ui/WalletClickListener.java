/*
 * Shared click listener whose action code picks one handler. Codes 0–3, 5 and 6 forward the
 * clicked view to a static onViewClick method on a different activity class. Code 4 routes to the
 * product purchase path.
 */
package mall.wallet.ui;

import app.list.MineShowcaseFragment;
import app.user.teenmode.TeenModeConfig;
import app.util3.Router;

import android.view.View;

import com.ixrivel.feature.mall.ui.wallet.MallWalletActivity;
import com.ixrivel.feature.mall.ui.wallet.MallWalletWithdrawActivity;
import com.ixrivel.feature.user.ui.auth.AccountLoginActivity;
import com.ixrivel.feature.user.ui.auth.UserChangeLoginPasswordActivity;
import com.ixrivel.feature.user.ui.paypassword.UserChangePayPasswordActivity;
import com.ixrivel.feature.user.ui.settings.UserHelpFeedbackActivity;

public final class WalletClickListener implements View.OnClickListener {
    public final int action;

    public WalletClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The code is fixed at construction, so one listener instance always runs the same branch.
        switch (this.action) {
            case 0:
                MallWalletActivity.onViewClick(view);
                break;
            case 1:
                MallWalletWithdrawActivity.onViewClick(view);
                break;
            case 2:
                AccountLoginActivity.onViewClick(view);
                break;
            case 3:
                UserChangeLoginPasswordActivity.onViewClick(view);
                break;
            case 4:
                int i = MineShowcaseFragment.tag;
                // Code 4 ignores the clicked view and navigates by route string alone.
                Router.navigateTo("/mall/spirit/product_purchase");
                break;
            case 5:
                UserChangePayPasswordActivity.onViewClick(view);
                break;
            case 6:
                UserHelpFeedbackActivity.onViewClick(view);
                break;
            // Codes outside 0–6 fall here, and this branch starts no screen.
            default:
                int i2 = TeenModeConfig.value;
                break;
        }
    }
}
