package app.task;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import app.feed.base.BaseHiltActivity;
import app.feed.city.BaseCityActivity;
import app.feed.comment.BaseFeedReceivedCommentsActivity;
import app.feed.like.BaseInjectedActivity;
import app.feed.moments.CommentDetailActivityBase;
import app.feed.moments.DetailActivityBase;
import app.main.GeneratedComponentActivity;
import app.privatespace.album.HiltBaseActivity;
import app.privatespace.album.PrivateSpaceAlbumDetailBaseActivity;
import app.privatespace.album.PrivateSpaceAlbumImagePreviewBaseActivity;
import app.privatespace.auth.PrivateSpaceChangePasswordBaseActivity;
import app.privatespace.auth.PrivateSpaceEnterPasswordBaseActivity;
import app.privatespace.auth.PrivateSpaceForgotPasswordBaseActivity;
import app.privatespace.auth.PrivateSpaceGeoFenceBaseActivity;
import app.privatespace.auth.PrivateSpaceLockoutBaseActivity;
import app.privatespace.auth.PrivateSpaceOnboardBaseActivity;
import app.privatespace.auth.PrivateSpaceSetPasswordBaseActivity;
import app.privatespace.chat.PrivateSpaceChatDetailBaseActivity;
import app.privatespace.chat.PrivateSpaceChatHistorySearchBaseActivity;
import app.privatespace.chat.PrivateSpaceChatInfoBaseActivity;
import app.privatespace.chat.PrivateSpaceRemarkBaseActivity;
import app.privatespace.group.AnnouncementActivityBase;
import im.privatespace.contact.PrivateSpaceAddFriendBaseActivity;
import im.privatespace.contact.PrivateSpaceImportGroupBaseActivity;
import app.feed.moments.HiltActivityBase;

/**
 * Calls inject() on the Hilt activity base that registered it, chosen by index, when the
 * activity's context becomes available. Each base passes its own index; any other index is 29; a
 * wrong pairing throws ClassCastException.
 */
public final class ContextListener implements OnContextAvailableListener {
    public final ComponentActivity activity;
    public final int index;

    public ContextListener(ComponentActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (index) {
            case 2:
                ((GeneratedComponentActivity) activity).inject();
                return;
            case 3:
                ((feed.discover.spirit.InjectableActivity) activity).inject();
                return;
            case 4:
                ((BaseCityActivity) activity).inject();
                return;
            case 5:
                ((BaseHiltActivity) activity).inject();
                return;
            case 6:
                ((CommentDetailActivityBase) activity).inject();
                return;
            case 7:
                ((DetailActivityBase) activity).inject();
                return;
            case 8:
                ((HiltActivityBase) activity).inject();
                return;
            case 9:
                ((BaseFeedReceivedCommentsActivity) activity).inject();
                return;
            case 11:
                ((BaseInjectedActivity) activity).inject();
                return;
            case 12:
                ((ui.main.InjectableActivity) activity).inject();
                return;
            case 13:
                ((PrivateSpaceAlbumDetailBaseActivity) activity).inject();
                return;
            case 14:
                ((PrivateSpaceAlbumImagePreviewBaseActivity) activity).inject();
                return;
            case 15:
                ((HiltBaseActivity) activity).inject();
                return;
            case 16:
                ((PrivateSpaceChangePasswordBaseActivity) activity).inject();
                return;
            case 17:
                ((PrivateSpaceEnterPasswordBaseActivity) activity).inject();
                return;
            case 18:
                ((PrivateSpaceForgotPasswordBaseActivity) activity).inject();
                return;
            case 19:
                ((PrivateSpaceGeoFenceBaseActivity) activity).inject();
                return;
            case 20:
                ((PrivateSpaceLockoutBaseActivity) activity).inject();
                return;
            case 21:
                ((PrivateSpaceOnboardBaseActivity) activity).inject();
                return;
            case 22:
                ((PrivateSpaceSetPasswordBaseActivity) activity).inject();
                return;
            case 23:
                ((PrivateSpaceChatDetailBaseActivity) activity).inject();
                return;
            case 24:
                ((PrivateSpaceChatHistorySearchBaseActivity) activity).inject();
                return;
            case 25:
                ((PrivateSpaceChatInfoBaseActivity) activity).inject();
                return;
            case 26:
                ((PrivateSpaceRemarkBaseActivity) activity).inject();
                return;
            case 27:
                ((PrivateSpaceAddFriendBaseActivity) activity).inject();
                return;
            case 28:
                ((PrivateSpaceImportGroupBaseActivity) activity).inject();
                return;
            default:
                ((AnnouncementActivityBase) activity).inject();
                return;
        }
    }
}
