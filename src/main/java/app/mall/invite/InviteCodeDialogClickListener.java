/*
 * Click listener shared by InviteCodeDialog's root and confirm view: selector 0 dismisses the
 * dialog, and any other value submits the typed code.
 */
package app.mall.invite;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

public final class InviteCodeDialogClickListener implements View.OnClickListener {

    public final int selector;

    public final InviteCodeDialog owner;

    public InviteCodeDialogClickListener(InviteCodeDialog dialog, int selector) {
        this.selector = selector;
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {

        switch (this.selector) {
            case 0: {

                Intrinsics.checkNotNullParameter(this.owner, "this$0");

                this.owner.dismiss();

                return;
            }
            default: {

                Intrinsics.checkNotNullParameter(this.owner, "this$0");

                Editable text = ((EditText) this.owner.binding.secondChild).getText();

                // A null Editable becomes an empty string, so trim and onSubmit always get a
                // non-null value.
                String raw = text == null ? null : text.toString();

                String code = StringsKt.trim(raw == null ? "" : raw).toString();

                // onSubmit runs for every code, including empty or wrong-length ones; only the
                // dismissal depends on the length. For example, abc12 (5 characters) is submitted
                // but the dialog stays open, while abc123 with surrounding spaces trims to 6 and
                // closes it.
                this.owner.onSubmit.invoke(code);

                // Closes only for an invite code of 6 to 8 characters.
                if (code.length() != 0) {

                    int length = code.length();

                    if (6 <= length && length < 9) {

                        this.owner.dismiss();

                    }

                }

            }
        }
    }
}
