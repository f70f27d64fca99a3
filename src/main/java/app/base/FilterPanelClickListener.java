/*
 * Click handler for a FriendApplyAddSheet whose action is fixed by the which code given at
 * construction. Code 0 only dismisses the sheet. Any other code reads the message field from the
 * sheet's binding, trims it, passes it to onResult and then dismisses.
 */
package app.base;

import android.text.Editable;
import android.view.View;

import com.ixrivel.core.databinding.DialogFriendApplyAddSheetBinding;
import kotlin.text.StringsKt;

public final class FilterPanelClickListener implements View.OnClickListener {
    public final int which;
    public final FriendApplyAddSheet sheet;

    public FilterPanelClickListener(FriendApplyAddSheet sheet, int which) {
        this.which = which;
        this.sheet = sheet;
    }

    // 0 closes the sheet; any other value hands the trimmed input to the result callback first.
    @Override
    public final void onClick(View view) {
        kotlin.jvm.functions.Function1 function1;
        int i = this.which;
        FriendApplyAddSheet friendApplyAddSheet = this.sheet;
        switch (i) {
            case 0:
                friendApplyAddSheet.dismiss();
                return;
            default:
                Editable text = ((DialogFriendApplyAddSheetBinding) friendApplyAddSheet.getBinding()).etApplyAddMessage.getText();
                // A null Editable becomes the empty string, so onResult receives a non-null
                // trimmed String; for input "  hi " it gets "hi".
                String obj = text != null ? StringsKt.trim(text.toString()).toString() : null;
                if (obj == null) {
                    obj = "";
                }
                // onResult is optional; with no callback set, the sheet still closes.
                function1 = friendApplyAddSheet.onResult;
                if (function1 != null) {
                    function1.invoke(obj);
                }
                friendApplyAddSheet.dismiss();
                return;
        }
    }
}
