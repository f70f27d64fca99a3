/*
 * Click handler for a TextInputSheet button: type 0 or 1 dismisses the sheet, and any other type
 * calls submit.
 */
package app.textinput;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final TextInputSheet dialog;
    public final int type;

    @Override
    public final void onClick(View v) {
        int clickType = type;
        TextInputSheet dialogSheet = dialog;
        // Types 0 and 1 share the dismiss path, so only a type outside those two submits; any new
        // type value lands in the submit branch.
        if (clickType != 0) {
            if (clickType != 1) {
                int defaultFlag = TextInputSheet.DEFAULT_FLAG5;
                Intrinsics.checkNotNullParameter(dialogSheet, "this$0");
                dialogSheet.submit();
            } else {
                int defaultFlag = TextInputSheet.DEFAULT_FLAG5;
                Intrinsics.checkNotNullParameter(dialogSheet, "this$0");
                dialogSheet.dismiss();
            }
        } else {
            int defaultFlag = TextInputSheet.DEFAULT_FLAG5;
            Intrinsics.checkNotNullParameter(dialogSheet, "this$0");
            dialogSheet.dismiss();
        }
    }

    /**
     * The sheet comes first and the type second, the reverse of the field order.
     */
    public DismissClickListener(TextInputSheet textInputSheet, int i) {
        this.type = i;
        this.dialog = textInputSheet;
    }
}
