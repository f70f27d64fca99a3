/*
 * A single click listener class that serves many unrelated screens: type picks a branch, and
 * target is the object that branch acts on. A branch either dismisses a sheet or dialog, calls a
 * static handler on an activity class with the target and the clicked view, or runs a Function0
 * held by a profile list item. Each type must be paired with a target of the matching class,
 * because every branch casts target without checking, and a mismatch throws ClassCastException at
 * click time.
 */
package app.mall.order;

import android.app.Dialog;
import android.view.View;

import app.format.TeenModeDialog;
import app.user.editprofile.CopyIdItem;
import app.user.editprofile.MediaItem;
import app.user.editprofile.SignatureItem;
import app.user.editprofile.TagsItem;
import app.user.ui.PasswordToggle;
import com.ixrivel.feature.mall.ui.points.EvteLioDetailActivity;
import com.ixrivel.feature.mall.ui.productdetail.MallProductWriteReviewActivity;
import com.ixrivel.feature.mall.ui.service.MallServiceMessageActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritAlarm110Activity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritFaceFailActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritProductPurchaseActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritSecurityGuardActivity;
import com.ixrivel.feature.mall.ui.wallet.MallWalletAddAlipayActivity;
import com.ixrivel.feature.mall.ui.wallet.MallWalletWithdrawResultActivity;
import com.ixrivel.feature.user.ui.accountcancel.UserAccountCancelActivity;
import com.ixrivel.feature.user.ui.auth.UserChangeLoginPasswordActivity;
import com.ixrivel.feature.user.ui.customerservice.UserCustomerServiceActivity;
import com.ixrivel.feature.user.ui.editcover.UserEditCoverActivity;
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileActivity;
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileFieldActivity;
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileOptionActivity;
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileRegionActivity;
import com.ixrivel.feature.user.ui.footprint.UserFootprintActivity;
import com.ixrivel.feature.user.ui.paypassword.UserChangePayPasswordActivity;
import com.ixrivel.feature.user.ui.paypassword.UserSetPayPasswordActivity;
import com.ixrivel.feature.user.ui.settings.UserSettingsActivity;

public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Stored as Object so one class can hold any screen or item; its real type is fixed by type.
     */
    public final Object target;
    /**
     * Listed cases run from 0 to 28; any other value, negatives included, falls into the default
     * branch and is treated as UserSettingsActivity.
     */
    public final int type;


    public ViewClickDispatcher(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultIndex = this.type;
        Object target = this.target;
        switch (defaultIndex) {
            // Cases 0 and 1 close bottom sheets with dismissAllowingStateLoss, which does not
            // throw when the host has already saved its state.
            case 0: {
                int companion = ExclusiveServiceBottomSheet.Companion;
                ((ExclusiveServiceBottomSheet) target).dismissAllowingStateLoss();
                break;
            }
            case 1: {
                int companion2 = SpiritFreightInfoSheet.Companion;
                ((SpiritFreightInfoSheet) target).dismissAllowingStateLoss();
                break;
            }
            // Cases 2 to 12 forward the target activity and the clicked view to a static handler
            // on that activity's class, so the handler sees the same view this listener received.
            case 2:
                EvteLioDetailActivity.onPickDateClick((EvteLioDetailActivity) target, view);
                break;
            case 3:
                MallProductWriteReviewActivity.onSubmitClick((MallProductWriteReviewActivity) target, view);
                break;
            case 4:
                MallServiceMessageActivity.onViewClicked((MallServiceMessageActivity) target, view);
                break;
            case 5:
                MallSpiritAlarm110Activity.onCallClick((MallSpiritAlarm110Activity) target, view);
                break;
            case 6:
                MallSpiritFaceFailActivity.onPrimaryClick((MallSpiritFaceFailActivity) target, view);
                break;
            case 7:
                MallSpiritOnboardActivity.onJoinButtonClicked((MallSpiritOnboardActivity) target, view);
                break;
            case 8:
                MallSpiritProductPurchaseActivity.onTitleCartClick((MallSpiritProductPurchaseActivity) target, view);
                break;
            case 9:
                MallSpiritSecurityGuardActivity.onBackClick((MallSpiritSecurityGuardActivity) target, view);
                break;
            case 10:
                MallWalletAddAlipayActivity.onConfirmClick((MallWalletAddAlipayActivity) target, view);
                break;
            case 11:
                MallWalletWithdrawResultActivity.onGoWalletClick((MallWalletWithdrawResultActivity) target, view);
                break;
            case 12:
                UserAccountCancelActivity.onNextClick((UserAccountCancelActivity) target, view);
                break;
            // TeenModeDialog is closed with Dialog.dismiss, unlike the sheets in cases 0 and 1.
            case 13: {
                Dialog dialog = (TeenModeDialog) target;
                int companion13 = TeenModeDialog.Companion;
                dialog.dismiss();
                break;
            }
            // Here the target is a PasswordToggle row, not an activity; the static method on
            // UserChangeLoginPasswordActivity receives it together with the view.
            case 14:
                UserChangeLoginPasswordActivity.togglePasswordRow((PasswordToggle) target, view);
                break;
            case 15:
                UserChangeLoginPasswordActivity.openForgetPassword((UserChangeLoginPasswordActivity) target, view);
                break;
            // The argument order is reversed for this handler: the view comes first, then the
            // activity.
            case 16:
                UserCustomerServiceActivity.onSendClicked(view, (UserCustomerServiceActivity) target);
                break;
            case 17:
                UserEditCoverActivity.onSaveClick((UserEditCoverActivity) target, view);
                break;
            // Cases 17 to 21 follow the same activity-plus-view pattern as cases 2 to 12.
            case 18:
                UserEditProfileActivity.onAvatarClicked((UserEditProfileActivity) target, view);
                break;
            case 19:
                UserEditProfileFieldActivity.onSaveClick((UserEditProfileFieldActivity) target, view);
                break;
            case 20:
                UserEditProfileOptionActivity.onSaveClick((UserEditProfileOptionActivity) target, view);
                break;
            case 21:
                UserEditProfileRegionActivity.onBackClick((UserEditProfileRegionActivity) target, view);
                break;
            // Cases 22 to 24 run the item's onClick callback and do nothing when it is null.
            case 22: {
                kotlin.jvm.functions.Function0 onClick = ((SignatureItem) target).onClick;
                if (onClick != null) {
                    onClick.invoke();
                }
                break;
            }
            case 23: {
                kotlin.jvm.functions.Function0 onClick = ((TagsItem) target).onClick;
                if (onClick != null) {
                    onClick.invoke();
                }
                break;
            }
            case 24: {
                kotlin.jvm.functions.Function0 onClick = ((MediaItem) target).onClick;
                if (onClick != null) {
                    onClick.invoke();
                }
                break;
            }
            case 25:
                ((CopyIdItem) target).onClick.invoke();
                break;
            // Cases 26 to 28 return to the activity-plus-view pattern.
            case 26:
                UserFootprintActivity.onShopButtonClicked((UserFootprintActivity) target, view);
                break;
            case 27:
                UserChangePayPasswordActivity.onSubmitClick((UserChangePayPasswordActivity) target, view);
                break;
            case 28:
                UserSetPayPasswordActivity.onViewClicked((UserSetPayPasswordActivity) target, view);
                break;
            // This branch catches every unlisted type, so an unexpected type paired with a target
            // that is not a UserSettingsActivity throws ClassCastException here rather than being
            // ignored.
            default:
                UserSettingsActivity.onViewClicked((UserSettingsActivity) target, view);
                break;
        }
    }
}
