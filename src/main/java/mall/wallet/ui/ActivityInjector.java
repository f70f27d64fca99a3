/*
 * One listener type performs Hilt member injection for thirty different base activities. The
 * constructor stores an activity and an action code. When the context becomes available, the code
 * picks the class the activity is cast to, and that class's inject method is called. The listener
 * carries no other state, and the context argument is never read. A single class can therefore
 * serve the wallet, account, profile, pay-password, real-name and other screens. The caller must
 * pair each code with an activity of the matching type.
 */
package mall.wallet.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.user.editcover.HiltUserActivityBase;
import app.user.editprofile.EditProfileBaseActivity;
import app.user.editprofile.EditProfileEntryBaseActivity;
import app.user.footprint.BaseFootprintActivity;
import app.user.ui.AccountLoginBaseActivity;
import app.user.ui.UserBaseActivity;
import app.user.ui.UserEntryBaseActivity;
import app.customerservice.CustomerServiceActivityBase;
import app.dispatch2.InjectableActivity;
import app.qrcode.HiltActivityBase;
import app.realnameauth.UserRealNameAuthBaseActivity;
import app.realnameauth.UserRealNameInfoBaseActivity;
import app.user.editprofile.EditProfileFieldBaseActivity;
import app.user.editprofile.EditProfileOptionBaseActivity;
import app.user.editprofile.EditProfileRegionBaseActivity;
import app.user.editprofile.EditProfileTagsBaseActivity;
import app.user.ui.ChangeLoginPasswordBaseActivity;
import media.thumb.EditVideoBaseActivity;
import com.ixrivel.core.base.BaseActivity;
import ui.accountcancel.AccountCancelBaseActivity;
import ui.accountcancel.AccountCancelVerifyBaseActivity;
import user.paypassword.ChangePayPasswordHiltActivity;
import user.paypassword.ForgetPayPasswordHiltActivity;
import user.paypassword.PayPasswordHubHiltActivity;
import user.paypassword.SetPayPasswordHiltActivity;

/**
 * Runs the Hilt injection of the activity selected by {@code action} once its context is available.
 */
public final class ActivityInjector implements OnContextAvailableListener {
    /**
     * Codes 0 to 28 map to their own case. Any other value, negatives included, falls to the
     * default branch.
     */
    public final int action;
    /**
     * Typed only as BaseActivity. Its runtime class must be the one named by the action code, or
     * the cast in onContextAvailable throws a ClassCastException.
     */
    public final BaseActivity target;

    public ActivityInjector(BaseActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Each branch narrows the stored activity to one Hilt base and calls inject on it. Nothing
        // is returned, and no other work is done.
        switch (this.action) {
            // Cases 0 and 1 target the add-bank-card and card-scan bases. Their inject returns at
            // once after its first run, so if this listener is registered as well as their own
            // constructor listener, injection still happens only once.
            case 0: ((MallWalletAddBankCardActivityBase) this.target).inject(); break;
            case 1: ((MallWalletBankCardScanActivityBase) this.target).inject(); break;
            case 2: ((MallWalletDetailComponentActivity) this.target).inject(); break;
            case 3: ((MallWalletWithdrawComponentActivity) this.target).inject(); break;
            case 4: ((MallWalletWithdrawResultComponentActivity) this.target).inject(); break;
            case 5: ((MallWalletWithdrawRulesComponentActivity) this.target).inject(); break;
            case 6: ((AccountCancelBaseActivity) this.target).inject(); break;
            case 7: ((AccountCancelVerifyBaseActivity) this.target).inject(); break;
            case 8: ((AccountLoginBaseActivity) this.target).inject(); break;
            case 9: ((UserBaseActivity) this.target).inject(); break;
            case 10: ((UserEntryBaseActivity) this.target).inject(); break;
            case 11: ((ChangeLoginPasswordBaseActivity) this.target).inject(); break;
            case 12: ((CustomerServiceActivityBase) this.target).inject(); break;
            case 13: ((HiltUserActivityBase) this.target).inject(); break;
            case 14: ((EditProfileBaseActivity) this.target).inject(); break;
            case 15: ((EditProfileEntryBaseActivity) this.target).inject(); break;
            case 16: ((EditProfileFieldBaseActivity) this.target).inject(); break;
            case 17: ((EditProfileOptionBaseActivity) this.target).inject(); break;
            case 18: ((EditProfileRegionBaseActivity) this.target).inject(); break;
            case 19: ((EditProfileTagsBaseActivity) this.target).inject(); break;
            case 20: ((EditVideoBaseActivity) this.target).inject(); break;
            case 21: ((BaseFootprintActivity) this.target).inject(); break;
            case 22: ((InjectableActivity) this.target).inject(); break;
            case 23: ((ChangePayPasswordHiltActivity) this.target).inject(); break;
            case 24: ((ForgetPayPasswordHiltActivity) this.target).inject(); break;
            case 25: ((PayPasswordHubHiltActivity) this.target).inject(); break;
            case 26: ((SetPayPasswordHiltActivity) this.target).inject(); break;
            case 27: ((HiltActivityBase) this.target).inject(); break;
            case 28: ((UserRealNameAuthBaseActivity) this.target).inject(); break;
            // Out-of-range codes land here too. Such a code paired with any other activity type
            // throws instead of being ignored.
            default: ((UserRealNameInfoBaseActivity) this.target).inject(); break;
        }
    }
}
