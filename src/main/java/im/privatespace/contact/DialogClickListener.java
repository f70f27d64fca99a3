/*
 * Handles clicks inside PrivateSpaceHintSheet. The kind value decides whether a click only closes
 * the sheet or first runs the sheet's optional callback.
 */
package im.privatespace.contact;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final PrivateSpaceHintSheet dialog;

    public DialogClickListener(PrivateSpaceHintSheet dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        PrivateSpaceHintSheet privateSpaceHintSheet = this.dialog;
        switch (i) {
            case 0: {
                int flag = PrivateSpaceHintSheet.DEFAULT_FLAG6;
                privateSpaceHintSheet.dismiss();
                return;
            }
            case 1: {
                int flag = PrivateSpaceHintSheet.DEFAULT_FLAG6;
                privateSpaceHintSheet.dismiss();
                return;
            }
            // Any kind other than 0 or 1 runs the callback, when one is set, before dismissing, so
            // the callback runs while the sheet is still showing. With no callback, the click
            // behaves like kinds 0 and 1.
            default: {
                int flag = PrivateSpaceHintSheet.DEFAULT_FLAG6;
                kotlin.jvm.functions.Function0 callback = privateSpaceHintSheet.callback;
                if (callback != null) {
                    callback.invoke();
                }
                privateSpaceHintSheet.dismiss();
                return;
            }
        }
    }
}
