/*
 * One View.OnClickListener class serves many screens: each instance holds a target object and an
 * integer kind, and onClick casts the target to the type that kind expects and forwards the click.
 * Most kinds call a static handler on the target's class with the target and the clicked view. A
 * few act inline: finishing the host activity, sending a function key to a keypad listener,
 * dismissing a banner, dialog or sheet, toggling a switch, or running an adapter callback. Kind
 * and target must be paired correctly at construction, since a mismatched target throws
 * ClassCastException on the first click.
 */
package privatespace2;

import android.view.View;

import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceMessageNotificationActivity;
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsTextEditActivity;
import com.ixrivel.feature.im.privatespace.ui.widget.ImPrivateSpaceNumericKeypadView;
import com.ixrivel.feature.im.publicspace.chat.ChatDetailActivity;
import com.ixrivel.feature.im.publicspace.chat.ChatDocumentPreviewActivity;
import com.ixrivel.feature.im.publicspace.chat.ChatFilePreviewActivity;
import com.ixrivel.feature.im.publicspace.chat.ChatVideoPreviewActivity;
import com.ixrivel.feature.im.publicspace.chat.ViewLocationActivity;
import com.ixrivel.feature.im.publicspace.chat.report.ChatReportDetailActivity;
import com.ixrivel.feature.im.publicspace.contact.AddFriendActivity;
import com.ixrivel.feature.im.publicspace.contact.AddFriendSearchActivity;
import com.ixrivel.feature.im.publicspace.contact.ContactsActivity;
import com.ixrivel.feature.im.publicspace.contact.PhoneContactsFriendsActivity;
import com.ixrivel.feature.im.publicspace.group.GroupMembersActivity;
import com.ixrivel.feature.im.publicspace.group.GroupMyNickActivity;
import com.ixrivel.feature.im.publicspace.group.GroupScanJoinActivity;
import com.ixrivel.feature.im.publicspace.home.ConversationGroupDetailActivity;
import com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView;
import com.ixrivel.feature.mall.data.Product;
import com.ixrivel.feature.mall.ui.MallMainFragment;
import com.ixrivel.feature.mall.ui.coupon.MallCouponListActivity;
import com.ixrivel.feature.mall.ui.flashsale.MallFlashSaleActivity;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantOnboardActivity;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleOnboardSuccessActivity;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity;
import com.ixrivel.feature.mall.ui.order.MallOrderDeliverMapActivity;

import app.privatespace2.PrivateSpaceFragment;
import keypad.FunctionKey;
import keypad.KeypadListener;
import app.im.call.InAppIncomingBanner;
import app.mall.invite.InvitationHelpDialog;
import app.constants.EvidenceAdapter;
import app.mall.order.OrderAmountSheet;

/**
 * Shared click listener that dispatches to the handler selected by [kind].
 */

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Typed only as Object; its real class depends on kind, for example a PrivateSpaceFragment for
     * kind 2 or a Product for kind 21.
     */
    public final Object target;
    /**
     * Selects the branch in onClick. Values 0 to 28 each have their own case, and every other
     * value, negative ones included, falls to the default deliver-map handler.
     */
    public final int kind;

    /**
     * The arguments come in the order kind, then target, the reverse of the sheet click listeners.
     */
    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Read into a local once so that each branch casts the same reference.
        Object target = this.target;
        switch (kind) {
            case 0:
                // Kinds 0 and 1 belong to the private-space settings screens; from kind 4 on, the
                // handlers belong to chat, contact, group and mall screens.
                PrivateSpaceMessageNotificationActivity.handleClick((PrivateSpaceMessageNotificationActivity) target, view);
                break;
            case 1:
                PrivateSpaceSettingsTextEditActivity.onClearClick((PrivateSpaceSettingsTextEditActivity) target, view);
                break;
            case 2: {
                PrivateSpaceFragment fragment = (PrivateSpaceFragment) target;
                // Finishes the fragment's host activity; requireActivity throws
                // IllegalStateException if the fragment is not attached at click time.
                fragment.requireActivity().finish();
                break;
            }
            case 3: {
                ImPrivateSpaceNumericKeypadView keypadView = (ImPrivateSpaceNumericKeypadView) target;
                // The keypad listener is optional; when it is null the tap does nothing.
                KeypadListener listener = keypadView.listener;
                if (listener != null) {
                    // Always sends the FunctionKey singleton, whichever view was tapped.
                    listener.onKey(FunctionKey.INSTANCE);
                }
                break;
            }
            case 4:
                ChatDetailActivity.onCancelSelectionClick((ChatDetailActivity) target, view);
                break;
            case 5:
                ChatDocumentPreviewActivity.onRetryClick((ChatDocumentPreviewActivity) target, view);
                break;
            case 6:
                ChatFilePreviewActivity.handleClick((ChatFilePreviewActivity) target, view);
                break;
            case 7:
                ChatVideoPreviewActivity.onCloseClick((ChatVideoPreviewActivity) target, view);
                break;
            case 8:
                ViewLocationActivity.onNavigateClick((ViewLocationActivity) target, view);
                break;
            case 9:
                ChatReportDetailActivity.handleSubmitClick((ChatReportDetailActivity) target, view);
                break;
            case 10:
                AddFriendActivity.launchQrScan((AddFriendActivity) target, view);
                break;
            case 11:
                AddFriendSearchActivity.onBackClick((AddFriendSearchActivity) target, view);
                break;
            case 12:
                ContactsActivity.onDismissDiscoverBanner((ContactsActivity) target, view);
                break;
            case 13:
                PhoneContactsFriendsActivity.onEmptyActionClick((PhoneContactsFriendsActivity) target, view);
                break;
            case 14:
                GroupMembersActivity.onBackClicked((GroupMembersActivity) target, view);
                break;
            case 15:
                GroupMyNickActivity.onCloseClick((GroupMyNickActivity) target, view);
                break;
            case 16:
                GroupScanJoinActivity.onJoinClick((GroupScanJoinActivity) target, view);
                break;
            case 17:
                ConversationGroupDetailActivity.onNoticeClick((ConversationGroupDetailActivity) target, view);
                break;
            case 18: {
                InAppIncomingBanner banner = (InAppIncomingBanner) target;
                // Passes true to dismiss; the banner decides what that flag means.
                banner.dismiss(true);
                break;
            }
            case 19: {
                // Toggle the switch and notify the listener
                ChatInfoSwitchView switchView = (ChatInfoSwitchView) target;
                boolean checked = switchView.checked;
                boolean toggled = !checked;
                if (checked != toggled) {
                    // The field changes first, then the view is invalidated so it redraws in the
                    // new state, and the callback gets the updated value: a switch at false
                    // becomes true and onCheckedChange receives true.
                    switchView.checked = toggled;
                    switchView.invalidate();
                    // onCheckedChange may be null; the toggle and the redraw still happen.
                    kotlin.jvm.functions.Function1 onCheckedChange = switchView.onCheckedChange;
                    if (onCheckedChange != null) {
                        onCheckedChange.invoke(switchView.checked);
                    }
                }
                break;
            }
            case 20: {
                EvidenceAdapter adapter = (EvidenceAdapter) target;
                // onItemClick takes no arguments, so the tapped view is not passed on.
                adapter.onItemClick.invoke();
                break;
            }
            case 21:
                // Here the target is a data item, not a screen: the product is passed with the
                // view to a static handler on the fragment class.
                MallMainFragment.openProductDetail((Product) target, view);
                break;
            case 22:
                MallCouponListActivity.openUsageHistory((MallCouponListActivity) target, view);
                break;
            case 23:
                MallFlashSaleActivity.onBackClick((MallFlashSaleActivity) target, view);
                break;
            case 24:
                ((InvitationHelpDialog) target).dismiss();
                break;
            case 25:
                MallMerchantOnboardActivity.forwardEntityDialogClick((MallMerchantOnboardActivity) target, view);
                break;
            case 26:
                MallMerchantSoleOnboardSuccessActivity.forwardHomeClick((MallMerchantSoleOnboardSuccessActivity) target, view);
                break;
            case 27:
                MallAfterSaleDetailActivity.onReturnAddressClicked((MallAfterSaleDetailActivity) target, view);
                break;
            case 28:
                ((OrderAmountSheet) target).dismiss();
                break;
            default:
                // Catch-all for kind 29 and any value not listed above, so the target must then be
                // a MallOrderDeliverMapActivity.
                MallOrderDeliverMapActivity.onTimelineToggleClick((MallOrderDeliverMapActivity) target, view);
                break;
        }
    }
}
