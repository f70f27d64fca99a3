/*
 * Click handler for AddFriendSheet buttons, choosing its action by the what code given at
 * construction.
 */
package addfriend.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

    public final AddFriendSheet dialog;

    public DialogClickListener(AddFriendSheet dialog, int what) {
        super();
        this.what = what;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int what = this.what;
        AddFriendSheet dialog = this.dialog;
        switch (what) {
            // Code 0 only dismisses, leaving confirmed unchanged and calling no callback.
            case 0: {
                int initialCode = AddFriendSheet.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismissAllowingStateLoss();
                break;
            }

            // Any other code, such as 1, confirms: onConfirm is read into a local before confirmed
            // is set and the sheet dismissed, so the callback run is the one present at click
            // time; a null callback is skipped.
            default: {
                int initialCode = AddFriendSheet.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Function0 onConfirm = dialog.onConfirm;
                dialog.confirmed = true;
                dialog.dismissAllowingStateLoss();
                // 关闭弹窗后再回调
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                break;
            }
        }
    }

    public final int what;
}
