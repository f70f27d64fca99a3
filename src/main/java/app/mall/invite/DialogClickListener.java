/*
 * Click listener tied to an InviteCodeEditDialog: selector 0 dismisses the dialog, and every other
 * selector value calls its submit().
 */
package app.mall.invite;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

    public final int selector;

    public final InviteCodeEditDialog owner;

    public DialogClickListener(InviteCodeEditDialog dialog, int selector) {
        this.selector = selector;
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {

        switch (selector) {
            case 0: {

                int mode = InviteCodeEditDialog.DEFAULT_MODE;

                // Throws a Kotlin null-check exception when the dialog reference is null.
                Intrinsics.checkNotNullParameter(owner, "this$0");

                owner.dismiss();

                return;
            }
            default: {

                int mode = InviteCodeEditDialog.DEFAULT_MODE;

                Intrinsics.checkNotNullParameter(owner, "this$0");

                // No dismiss follows, so whether the dialog closes depends on submit().
                owner.submit();

            }
        }
    }
}
