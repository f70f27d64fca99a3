/*
 * Click listener tied to a RemarkEditDialog: selector 0 dismisses the dialog, and any other value
 * calls its submit().
 */
package app.mall.invite;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ConfirmDialogClickListener implements View.OnClickListener {

    public final int selector;

    public final RemarkEditDialog owner;

    public ConfirmDialogClickListener(RemarkEditDialog dialog, int selector) {
        this.selector = selector;
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {

        switch (this.selector) {
            case 0: {

                int mode = RemarkEditDialog.DEFAULT_MODE;

                // Throws a Kotlin null-check exception if the dialog reference is null, before
                // dismiss() is reached.
                Intrinsics.checkNotNullParameter(this.owner, "this$0");

                this.owner.dismiss();

                return;
            }
            default: {

                int mode = RemarkEditDialog.DEFAULT_MODE;

                Intrinsics.checkNotNullParameter(this.owner, "this$0");

                // This branch does not dismiss, so any closing after submit is left to submit()
                // itself.
                this.owner.submit();

            }
        }
    }
}
