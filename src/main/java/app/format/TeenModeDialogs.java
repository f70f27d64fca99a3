/*
 * Shows the teen-mode restriction dialog, with at most one on screen at a time. showRestriction
 * returns false when teen mode is off; otherwise it picks a message from the reason and the source
 * route and hands it to showDialog. showDialog drops a repeat of the same reason and source within
 * 400 ms, and drops any request while the tracked dialog is showing. It then records the key and
 * time, builds a locked dialog and keeps it in currentDialog until the dialog's dismiss listener
 * clears it.
 */
package app.format;

import app.location2.SettingsFinishLambda;
import kotlin.jvm.internal.Intrinsics;
import hashing.HashUtils;

import androidx.fragment.app.FragmentActivity;

import android.os.SystemClock;

public final class TeenModeDialogs
{
    public static volatile TeenModeDialog currentDialog;
    /**
     * Key of the last shown dialog in the form reasonName:source, compared with the key of the
     * next request.
     */
    public static volatile String lastMessageKey;
    /**
     * SystemClock.elapsedRealtime at the last show. That clock is monotonic, so changing the wall
     * clock cannot reset the 400 ms window.
     */
    public static volatile long lastShownTime;

    public static boolean showRestriction(FragmentActivity activity, AlipayPayContinuation reason, String source) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(reason, "reason");
        if (!TeenModeUtils.isTeenModeEnabled()) {
            return false;
        }
        String message;
        if (source != null) {
            // Daily limit and curfew (cases 2 and 3) keep their own message whatever the source.
            // Content restriction and reasons mapped to 0 fall through to the tab-specific text.
            switch (ReasonSwitchMap.INSTANCE[reason.ordinal()]) {
                case 2:
                case 3:
                    message = TeenModeUtils.restrictionMessage(activity, reason);
                    break;
                default:
                    // Main tabs have their own message; any other page gets the generic one
                    int tabMessageRes;
                    switch (source) {
                        case "/im/main":
                            tabMessageRes = 2131952004;
                            break;
                        case "/user/mine":
                            tabMessageRes = 2131952007;
                            break;
                        case "/mall/main":
                            tabMessageRes = 2131952006;
                            break;
                        case "/feed/main":
                            tabMessageRes = 2131952003;
                            break;
                        default:
                            tabMessageRes = 0;
                            break;
                    }
                    // Example: CONTENT_RESTRICTED from /mall/main shows that tab's own string,
                    // while from /user/settings it gets the generic content-restricted message.
                    if (tabMessageRes != 0) {
                        message = activity.getString(tabMessageRes);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    } else {
                        message = TeenModeUtils.restrictionMessage(activity, AlipayPayContinuation.CONTENT_RESTRICTED);
                    }
                    break;
            }
        } else {
            // Without a source, the message comes straight from the reason.
            message = TeenModeUtils.restrictionMessage(activity, reason);
        }
        return showDialog(activity, message, reason.name(), source, null);
    }

    public static boolean showDialog(FragmentActivity activity, String message, String reasonName, String source, SettingsFinishLambda settingsFinishLambda) {
        // Example: DAILY_LIMIT from /feed/main gives the key DAILY_LIMIT:/feed/main; a null source
        // gives DAILY_LIMIT: with nothing after the colon.
        String reason = HashUtils.concat(reasonName, ":", source == null ? "" : source);
        // Ignore a repeated request for the same reason within 400 ms
        if (SystemClock.elapsedRealtime() - lastShownTime < 400 && Intrinsics.areEqual(lastMessageKey, reason)) {
            // Example: a key shown at 1000 ms and requested again at 1300 ms gives 300 < 400, so
            // the call returns false. A different key is not held back.
            return false;
        }
        TeenModeDialog teenModeDialog = currentDialog;
        // A dialog still on screen blocks every new request whatever its key; a tracked dialog
        // that is no longer showing does not block.
        if (teenModeDialog != null && teenModeDialog.isShowing()) {
            return false;
        }
        // Time and key are recorded only once a dialog is certain to be shown, so rejected
        // requests never extend the 400 ms window.
        lastShownTime = SystemClock.elapsedRealtime();
        lastMessageKey = reason;
        // Mode 0 is the locked variant, so only the confirm button below closes it.
        final TeenModeDialog teenModeDialog2 = new TeenModeDialog(activity, 0);
        teenModeDialog2.binding.titleView.setText(activity.getString(2131952008));
        teenModeDialog2.binding.messageView.setText(message);
        String string = teenModeDialog2.getContext().getString(2131952002);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        teenModeDialog2.binding.confirmButton.setText(string);
        teenModeDialog2.binding.confirmButton.setOnClickListener(v -> {
            // The dialog is dismissed first; the callback is posted so it runs after this click.
            teenModeDialog2.dismiss();
            if (settingsFinishLambda != null) {
                android.content.Context context = teenModeDialog2.getContext();
                // Walks through ContextWrapper layers until it reaches an Activity or a context
                // that is not a wrapper.
                while (context instanceof android.content.ContextWrapper && !(context instanceof android.app.Activity)) {
                    context = ((android.content.ContextWrapper) context).getBaseContext();
                }
                android.view.Window window = context instanceof android.app.Activity ? ((android.app.Activity) context).getWindow() : null;
                android.view.View decor = window != null ? window.getDecorView() : null;
                if (decor != null) {
                    // Posting to the decor view, or to the main looper when no activity window is
                    // found, runs the callback on the main thread after the click has been
                    // handled.
                    decor.post(settingsFinishLambda::invoke);
                } else {
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(settingsFinishLambda::invoke);
                }
            }
        });
        teenModeDialog2.setOnDismissListener(d -> {
            // Cleared only if the slot still points at this dialog.
            if (currentDialog == teenModeDialog2) {
                currentDialog = null;
            }
        });
        // Stored before show, so the slot already names this dialog when it appears.
        currentDialog = teenModeDialog2;
        teenModeDialog2.show();
        // Returns true only when a new dialog was created and shown.
        return true;
    }

}
