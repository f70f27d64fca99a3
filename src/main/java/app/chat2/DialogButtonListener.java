/*
 * Click handler for FullscreenNoticeFragment's buttons. Mode 0 only dismisses the fragment; any
 * other mode dismisses it and then runs its dismiss callback if one is set.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final FullscreenNoticeFragment owner;
    public final int mode;

    public DialogButtonListener(FullscreenNoticeFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        FullscreenNoticeFragment owner = this.owner;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.dismissAllowingStateLoss();
                return;
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The callback is read before dismissal and invoked only after
                // dismissAllowingStateLoss returns; a null callback leaves a plain dismiss.
                kotlin.jvm.functions.Function0 callback = owner.getDismissCallback();
                owner.dismissAllowingStateLoss();
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
        }
    }
}
