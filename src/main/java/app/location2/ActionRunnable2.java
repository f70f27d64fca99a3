/*
 * Runs one of several callback actions chosen by an integer code fixed at construction. Most codes
 * invoke the stored Kotlin Function0 directly. Codes 7, 8, 9 and 17 pass it unchanged to a static
 * helper on a screen class, and that helper decides when the callback runs. Codes 14 to 16 invoke
 * it only when it is non-null.
 */
package app.location2;

import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupQrCodeActivity;
import com.ixrivel.feature.im.publicspace.group.GroupQrCodeActivity;
import com.ixrivel.feature.user.ui.qrcode.UserMyQrCodeActivity;
import com.ixrivel.service.im.call.ImCallTextureViewRenderer;

import app.chat2.ChatFragment;

import app.mall.spirit.PrivacyAgreementSheetFragment;
import app.mall.spirit.SpiritSecurityGuardSheet;

import app.base.ConfirmDialog;

import app.format.TeenModeDialog;

/**
 * The callback runs on whichever thread calls run, so the caller picks the thread by where it
 * posts this object.
 */
public final class ActionRunnable2 implements Runnable {
    public final kotlin.jvm.functions.Function0 callback;
    /**
     * Selects the branch in run. Values 0 to 17 have their own case, and any other value, negative
     * ones included, takes the default branch.
     */
    public final int action;

    public ActionRunnable2(int action, kotlin.jvm.functions.Function0 function0) {
        this.callback = function0;
        this.action = action;
    }

    @Override
    public final void run() {
        // Cases 0–6, 10–13 and default call invoke with no null check, so a null callback throws
        // NullPointerException there.
        switch(this.action) {
            case 0:
                this.callback.invoke();
                break;

            case 1:
                this.callback.invoke();
                break;

            case 2: {
                int i = ConfirmDialog.STATE_NONE;
                this.callback.invoke();
                break;
            }

            case 3: {
                int i = ConfirmDialog.STATE_NONE;
                this.callback.invoke();
                break;
            }

            case 4: {
                int i = TeenModeDialog.MODE_DEFAULT;
                this.callback.invoke();
                break;
            }

            case 5: {
                int i = TeenModeDialog.MODE_DEFAULT;
                this.callback.invoke();
                break;
            }

            case 6:
                this.callback.invoke();
                break;

            case 7:
                // The callback is handed over without being invoked here, so whether and when it
                // runs depends on the helper.
                FeedMomentsFragment.runScrollToTopCallback(this.callback);
                break;

            case 8:
                PrivateSpaceGroupQrCodeActivity.runCaptureCallback(this.callback);
                break;

            case 9:
                GroupQrCodeActivity.runCaptureTask(this.callback);
                break;

            case 10:
                this.callback.invoke();
                break;

            case 11: {
                long[] intervals = ChatFragment.INTERVALS;
                this.callback.invoke();
                break;
            }

            case 12:
                this.callback.invoke();
                break;

            case 13:
                this.callback.invoke();
                break;

            case 14: {
                int state = PrivacyAgreementSheetFragment.DEFAULT_STATE;
                // Only codes 14, 15 and 16 tolerate a null callback, and they do nothing in that
                // case.
                if (this.callback != null) {
                    this.callback.invoke();
                }
                break;
            }

            case 15: {
                int state = SpiritSecurityGuardSheet.DEFAULT_STATE;
                if (this.callback != null) {
                    this.callback.invoke();
                }
                break;
            }

            case 16: {
                int state = SpiritSecurityGuardSheet.DEFAULT_STATE;
                if (this.callback != null) {
                    this.callback.invoke();
                }
                break;
            }

            case 17:
                UserMyQrCodeActivity.invokeCaptureAction(this.callback);
                break;

            default: {
                int i = ImCallTextureViewRenderer.NO_ROTATION;
                this.callback.invoke();
                break;
            }
        }
    }
}
