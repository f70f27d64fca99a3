/*
 * Serves as the single context-available listener type for many Hilt activity bases. Each base
 * constructs it with itself and a fixed index, and onContextAvailable casts the stored activity
 * back to the base that index names and calls its inject method. The context argument is ignored;
 * only index and target decide the work. Indexes 0 to 28 each map to one class, and every other
 * value falls to the default branch, which assumes a ViewLocationActivityBase.
 */
package app.privatespace.group;

import android.content.Context;

import app.call.ImCallActivityBase;
import app.call.ImIncomingCallActivityBase;
import app.chat.ui.BaseChatAudioPreviewActivity;
import app.chat.ui.BaseChatDetailActivity;
import app.chat.ui.BaseChatDocumentPreviewActivity;
import app.chat.ui.BaseChatFilePreviewActivity;
import app.chat.ui.BaseChatHistorySearchActivity;
import app.chat.ui.ChatImagePreviewActivityBase;
import app.chat.ui.ChatVideoPreviewActivityBase;
import app.chat.ui.FriendRemarkActivityBase;
import app.chat.ui.PickLocationActivityBase;
import app.chat.ui.ViewLocationActivityBase;
import privatespace.BaseHiltActivity;
import privatespace2.AutoLockHiltActivity;
import privatespace2.HiltBaseActivity;
import privatespace2.MessageNotificationHiltActivity;
import privatespace2.SettingsHiltActivity;

import com.ixrivel.core.base.BaseActivity;

// Runs the Hilt injection of the activity it was registered on; index selects the activity type.
public final class InjectDispatcher implements androidx.activity.contextaware.OnContextAvailableListener {
    /**
     * Fixed at construction and must match the class of target, or the cast in onContextAvailable
     * throws ClassCastException; for example, EditNameActivityBase passes 2.
     */
    public final int index;
    /**
     * Kept as the common BaseActivity type and narrowed per index only when the listener fires.
     */
    public final BaseActivity target;

    public InjectDispatcher(BaseActivity baseActivity, int i) {
        this.index = i;
        this.target = baseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.index) {
            // Indexes 0 to 11 all target activity bases in this package.
            case 0:
                ((AnnouncementEditActivityBase) this.target).inject();
                return;
            // This is the ChatInfoActivityBase of this package; index 25 targets the one in
            // app.chat.ui, a separate class with the same simple name.
            case 1:
                ((ChatInfoActivityBase) this.target).inject();
                return;
            case 2:
                ((EditNameActivityBase) this.target).inject();
                return;
            case 3:
                ((IntroductionActivityBase) this.target).inject();
                return;
            case 4:
                ((ManagementActivityBase) this.target).inject();
                return;
            case 5:
                ((GroupMembersActivityBase) this.target).inject();
                return;
            case 6:
                ((GroupMuteListActivityBase) this.target).inject();
                return;
            case 7:
                ((GroupMyNickActivityBase) this.target).inject();
                return;
            case 8:
                ((GroupProfileActivityBase) this.target).inject();
                return;
            case 9:
                ((GroupQrCodeActivityBase) this.target).inject();
                return;
            case 10:
                ((GroupRemarkActivityBase) this.target).inject();
                return;
            case 11:
                ((SelectMuteMembersActivityBase) this.target).inject();
                return;
            // Indexes 12 to 16 target bases in the privatespace and privatespace2 packages.
            case 12:
                ((BaseHiltActivity) this.target).inject();
                return;
            case 13:
                ((AutoLockHiltActivity) this.target).inject();
                return;
            case 14:
                ((MessageNotificationHiltActivity) this.target).inject();
                return;
            case 15:
                ((SettingsHiltActivity) this.target).inject();
                return;
            case 16:
                ((HiltBaseActivity) this.target).inject();
                return;
            // Indexes 17 and 18 target bases in app.call; 19 onward target bases in app.chat.ui.
            case 17:
                ((ImCallActivityBase) this.target).inject();
                return;
            case 18:
                ((ImIncomingCallActivityBase) this.target).inject();
                return;
            case 19:
                ((BaseChatAudioPreviewActivity) this.target).inject();
                return;
            case 20:
                ((BaseChatDetailActivity) this.target).inject();
                return;
            case 21:
                ((BaseChatDocumentPreviewActivity) this.target).inject();
                return;
            case 22:
                ((BaseChatFilePreviewActivity) this.target).inject();
                return;
            case 23:
                ((BaseChatHistorySearchActivity) this.target).inject();
                return;
            case 24:
                ((ChatImagePreviewActivityBase) this.target).inject();
                return;
            // Fully qualified because the simple name ChatInfoActivityBase already refers to the
            // class in this package.
            case 25:
                ((app.chat.ui.ChatInfoActivityBase) this.target).inject();
                return;
            case 26:
                ((ChatVideoPreviewActivityBase) this.target).inject();
                return;
            case 27:
                ((FriendRemarkActivityBase) this.target).inject();
                return;
            case 28:
                ((PickLocationActivityBase) this.target).inject();
                return;
            // Catches 29 and every unlisted index, negatives included, so a wrong index shows up
            // only as a ClassCastException unless target really is a ViewLocationActivityBase.
            default:
                ((ViewLocationActivityBase) this.target).inject();
                return;
        }
    }
}
