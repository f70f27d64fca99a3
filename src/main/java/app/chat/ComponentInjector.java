/*
 * Runs dependency injection for one of thirty activity base types when that activity's context
 * becomes available. The listener is built with the activity and an index, and onContextAvailable
 * casts the activity to the type that index names and calls its inject(). androidx dispatches
 * context-available listeners at the start of the activity's onCreate, so injection finishes
 * before the rest of onCreate uses injected members.
 */
package app.chat;

import addfriend.ui.AddFriendActivityBase;
import addfriend.ui.AddFriendSearchActivityBase;
import addfriend.ui.BlacklistActivityBase;
import addfriend.ui.ContactsActivityBase;
import addfriend.ui.FriendRequestActivityBase;
import addfriend.ui.MessageFavoriteDetailActivityBase;
import addfriend.ui.MessageFavoritesActivityBase;
import addfriend.ui.MutedConversationsActivityBase;
import addfriend.ui.PhoneContactsFriendsActivityBase;

import app.chat.report.ChatReportDetailActivityBase;
import app.chat.report.ChatReportReasonActivityBase;

import app.im.conversationgroup.GroupDetailActivityBase;
import app.im.conversationgroup.GroupRenameActivityBase;

import app.im.group.CreateGroupChatHiltActivity;
import app.im.group.GroupAdminListHiltActivity;
import app.im.group.HiltGroupActivityBase;
import app.im.group.GroupAnnouncementEditBase;
import app.im.group.GroupChatInfoBase;
import app.im.group.GroupChatListBase;
import app.im.group.GroupEditFieldBase;
import app.im.group.GroupManagementBase;
import app.im.group.GroupMemberChangeRecordsBase;
import app.im.group.GroupMembersBase;
import app.im.group.GroupMuteListBaseActivity;
import app.im.group.GroupMyNickBaseActivity;
import app.im.group.GroupProfileBaseActivity;
import app.im.group.GroupQrCodeBaseActivity;
import app.im.group.GroupRemarkBaseActivity;
import app.im.group.GroupScanJoinBaseActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ixrivel.core.base.BaseActivity;

public final class ComponentInjector implements OnContextAvailableListener {
    /**
     * Selects the cast in onContextAvailable. The values 0 to 28 map to fixed base types, and
     * every other value, including negative ones, falls to GroupRenameActivityBase.
     */
    public final int componentIndex;
    /**
     * Must be an instance of the type that componentIndex maps to, or the cast throws
     * ClassCastException when the context arrives.
     */
    public final BaseActivity component;

    /**
     * Takes the activity first and the index second, the same order as the other index-dispatched
     * listeners in this package.
     */
    public ComponentInjector(BaseActivity base, int componentIndex) {
        this.componentIndex = componentIndex;
        this.component = base;
    }

    /**
     * The context argument is ignored; the activity stored at construction is the one injected.
     */
    @Override
    public final void onContextAvailable(Context context) {
        int componentIndex = this.componentIndex;
        BaseActivity component = this.component;
        // Each branch only casts and delegates, and the listener keeps no state of its own, so
        // running it twice calls inject() twice.
        switch (componentIndex) {
            // InjectableChatForwardActivity.inject() sets its injected flag on the first call, so
            // a second call from the listener its own constructor registers does nothing.
            case 0:
                ((InjectableChatForwardActivity) component).inject();
                return;
            case 1:
                ((ChatReportDetailActivityBase) component).inject();
                return;
            case 2:
                ((ChatReportReasonActivityBase) component).inject();
                return;
            case 3:
                ((AddFriendActivityBase) component).inject();
                return;
            case 4:
                ((AddFriendSearchActivityBase) component).inject();
                return;
            case 5:
                ((BlacklistActivityBase) component).inject();
                return;
            case 6:
                ((ContactsActivityBase) component).inject();
                return;
            case 7:
                ((FriendRequestActivityBase) component).inject();
                return;
            case 8:
                ((MessageFavoriteDetailActivityBase) component).inject();
                return;
            case 9:
                ((MessageFavoritesActivityBase) component).inject();
                return;
            case 10:
                ((MutedConversationsActivityBase) component).inject();
                return;
            case 11:
                ((PhoneContactsFriendsActivityBase) component).inject();
                return;
            case 12:
                ((CreateGroupChatHiltActivity) component).inject();
                return;
            case 13:
                ((GroupAdminListHiltActivity) component).inject();
                return;
            case 14:
                ((HiltGroupActivityBase) component).inject();
                return;
            case 15:
                ((GroupAnnouncementEditBase) component).inject();
                return;
            case 16:
                ((GroupChatInfoBase) component).inject();
                return;
            case 17:
                ((GroupChatListBase) component).inject();
                return;
            case 18:
                ((GroupEditFieldBase) component).inject();
                return;
            case 19:
                ((GroupManagementBase) component).inject();
                return;
            case 20:
                ((GroupMemberChangeRecordsBase) component).inject();
                return;
            case 21:
                ((GroupMembersBase) component).inject();
                return;
            case 22:
                ((GroupMuteListBaseActivity) component).inject();
                return;
            case 23:
                ((GroupMyNickBaseActivity) component).inject();
                return;
            case 24:
                ((GroupProfileBaseActivity) component).inject();
                return;
            case 25:
                ((GroupQrCodeBaseActivity) component).inject();
                return;
            case 26:
                ((GroupRemarkBaseActivity) component).inject();
                return;
            case 27:
                ((GroupScanJoinBaseActivity) component).inject();
                return;
            case 28:
                ((GroupDetailActivityBase) component).inject();
                return;
            // Catches index 29 and any out-of-range value, so a wrong index still calls some
            // inject(), or throws ClassCastException if the cast fails.
            default:
                ((GroupRenameActivityBase) component).inject();
                return;
        }
    }
}
