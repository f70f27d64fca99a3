/*
 * One View.OnClickListener class serves many lists and screens: the int kind chosen at
 * construction selects a branch, and most branches only invoke the stored Function0 after a null
 * check labelled with its role. Kinds 8 to 10 skip a null callback silently. Kinds 14, 15 and 23
 * to 28 pass the callback and the clicked view on to static handlers in MallMainFragment,
 * FriendUserProfileActivity and MineFragment. Every other unmatched kind treats the callback as a
 * supplier of an avatar URL, and either opens an image preview or shows a message.
 */
package app.chat.report;

import app.customerservice.AddImageViewHolder;
import app.customerservice.ScreenshotViewHolder;
import kotlin.jvm.functions.Function0;
import app.im.sticker.AddViewHolder;
import kotlin.jvm.internal.Intrinsics;
import app.media.ToastHolder;
import app.shell.actions.MallHotSearchViewHolder;
import app.user.editcover.AddCoverViewHolder;
import app.user.editcover.CoverViewHolder;
import app.user.editprofile.EditProfileItemViewHolder;
import app.util3.ImagePreviewLauncherKt;
import hashing.HashUtils;
import text.StringUtils;

import android.content.Context;
import android.view.View;

import com.ixrivel.feature.im.publicspace.systemnotify.SystemNotifyListAdapter;
import com.ixrivel.feature.mall.adapter.spirit.MallSpiritNearbyListAdapter;
import com.ixrivel.feature.mall.ui.MallMainFragment;
import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity;
import com.ixrivel.feature.user.ui.mine.MineFragment;

import java.lang.ref.WeakReference;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Values 0 to 28 have their own cases; any other value, negative ones included, reaches the
     * avatar preview branch.
     */
    public final int kind;
    /**
     * Fixed per instance; what it must return depends on kind, and for the default branch it must
     * return a String or null.
     */
    public final Function0 callback;

    /**
     * Nothing is validated here: any kind and a null callback are accepted, and problems surface
     * only on click.
     */
    public ClickDispatcher(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    // The unused locals below read a class's static state before the callback runs.
    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Function0 callback = this.callback;
        switch (i) {
            case 0:
                // checkNotNullParameter throws NullPointerException naming the role, here
                // $onAddClick, when the callback is null.
                Intrinsics.checkNotNullParameter(callback, "$onAddClick");
                callback.invoke();
                return;
            case 1: {
                int actionRemove = PhotoEvidenceViewHolder.ACTION_REMOVE;
                Intrinsics.checkNotNullParameter(callback, "$onRemove");
                callback.invoke();
                return;
            }
            case 2: {
                // Kinds 2 to 5 run identical code, as do kinds 12 and 13.
                int defaultViewType = SystemNotifyListAdapter.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(callback, "$openDetail");
                callback.invoke();
                return;
            }
            case 3: {
                int defaultViewType = SystemNotifyListAdapter.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(callback, "$openDetail");
                callback.invoke();
                return;
            }
            case 4: {
                int defaultViewType = SystemNotifyListAdapter.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(callback, "$openDetail");
                callback.invoke();
                return;
            }
            case 5: {
                int defaultViewType = SystemNotifyListAdapter.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(callback, "$openDetail");
                callback.invoke();
                return;
            }
            case 6: {
                int viewType = AddViewHolder.viewType;
                Intrinsics.checkNotNullParameter(callback, "$onAddClick");
                callback.invoke();
                return;
            }
            case 7:
                Intrinsics.checkNotNullParameter(callback, "$onActionClick");
                callback.invoke();
                return;
            case 8:
                // Kinds 8, 9 and 10 treat the callback as optional, so a null one makes the click
                // do nothing.
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            case 9:
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            case 10:
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            case 11: {
                int viewType = MallHotSearchViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(callback, "$onRowClick");
                callback.invoke();
                return;
            }
            case 12: {
                int defaultViewType = MallSpiritNearbyListAdapter.defaultViewType;
                Intrinsics.checkNotNullParameter(callback, "$open");
                callback.invoke();
                return;
            }
            case 13: {
                int defaultViewType = MallSpiritNearbyListAdapter.defaultViewType;
                Intrinsics.checkNotNullParameter(callback, "$open");
                callback.invoke();
                return;
            }
            case 14:
                // The callback is forwarded without a check here; the static handler receives it
                // together with the clicked view.
                MallMainFragment.onSearchEntryMiddleClick(callback, view);
                return;
            case 15:
                MallMainFragment.onSearchEntryNavigate(callback, view);
                return;
            case 16:
                Intrinsics.checkNotNullParameter(callback, "$onDismiss");
                callback.invoke();
                return;
            case 17:
                Intrinsics.checkNotNullParameter(callback, "$onToggle");
                callback.invoke();
                return;
            case 18: {
                int addType = AddCoverViewHolder.ADD_TYPE;
                Intrinsics.checkNotNullParameter(callback, "$onAddClick");
                callback.invoke();
                return;
            }
            case 19: {
                int coverType = CoverViewHolder.COVER_TYPE;
                Intrinsics.checkNotNullParameter(callback, "$onRemove");
                callback.invoke();
                return;
            }
            case 20: {
                int viewType = AddImageViewHolder.viewType;
                Intrinsics.checkNotNullParameter(callback, "$onAddClick");
                callback.invoke();
                return;
            }
            case 21: {
                int viewType = ScreenshotViewHolder.viewType;
                Intrinsics.checkNotNullParameter(callback, "$onRemove");
                callback.invoke();
                return;
            }
            case 22: {
                int viewType = EditProfileItemViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(callback, "$onClick");
                callback.invoke();
                return;
            }
            case 23:
                // Kinds 23 to 28 forward the same way, to FriendUserProfileActivity and
                // MineFragment handlers.
                FriendUserProfileActivity.onHeaderClick(callback, view);
                return;
            case 24:
                FriendUserProfileActivity.onFooterClick(callback, view);
                return;
            case 25:
                MineFragment.onSettingsEntryClick(callback, view);
                return;
            case 26:
                MineFragment.onSettingsStickyClick(callback, view);
                return;
            case 27:
                MineFragment.onQrCodeEntryClick(callback, view);
                return;
            case 28:
                MineFragment.onQrCodeStickyClick(callback, view);
                return;
            default:
                // The default branch needs a non-null callback whose result is cast to String; any
                // other result type throws ClassCastException.
                Intrinsics.checkNotNullParameter(callback, "$avatarUrlProvider");
                // The clicked view supplies the Context for both the message and the preview.
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                String url = (String) callback.invoke();
                // The URL goes through StringUtils.trim, and a null URL becomes the empty string,
                // so null and empty input both reach the message branch.
                String trimmed = url != null ? StringUtils.trim(url).toString() : null;
                if (trimmed == null) {
                    trimmed = "";
                }
                // An empty or default avatar shows a message instead of the preview
                if (trimmed.length() == 0 || StringUtils.contains(trimmed, "xxx.com/avatar/default.png", false)) {
                    WeakReference toastRef = ToastHolder.current;
                    // The message text comes from a string resource id and is shown with the
                    // view's Context.
                    HashUtils.toastString(context, 2131955551, "getString(...)", context);
                    return;
                }
                // Only a non-empty URL without the default avatar path gets here; the same trimmed
                // URL is passed twice, along with the clicked view.
                ImagePreviewLauncherKt.openImagePreviewByUrl(context, trimmed, view, trimmed, 48);
                return;
        }
    }
}
