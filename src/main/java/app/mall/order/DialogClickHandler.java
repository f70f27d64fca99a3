/*
 * One dialog click listener serving two dialogs, chosen by mode. In mode 0 it passes the
 * after-sale detail activity, an EditText, the dialog and the clicked index to the activity's
 * appeal handler. Any other mode treats the clicked index as a choice from a string array and
 * stores it on an ApplyRemarkSheet. target and payload change type with mode, so the constructor
 * arguments must match, or onClick throws ClassCastException.
 */
package app.mall.order;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object payload;

    public DialogClickHandler(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                MallAfterSaleDetailActivity mallAfterSaleDetailActivity = (MallAfterSaleDetailActivity) this.target;
                EditText editText = (EditText) this.payload;
                MallAfterSaleDetailActivity.onAppealConfirmed(mallAfterSaleDetailActivity, editText, dialogInterface, i);
                break;
            default:
                ApplyRemarkSheet remarkSheet = (ApplyRemarkSheet) this.target;
                String[] strArr = (String[]) this.payload;
                Intrinsics.checkNotNullParameter(remarkSheet, "this$0");
                Intrinsics.checkNotNullParameter(strArr, "$companies");
                // getOrNull gives null for an index outside the array, such as a negative button
                // code, and that becomes an empty string.
                String str = (String) ArraysKt.getOrNull(strArr, i);
                if (str == null) {
                    str = "";
                }
                // The value is stored before both refresh calls, so they run after the new choice
                // is in place.
                remarkSheet.trimmedRemark = str;
                remarkSheet.updatePlaceholder();
                remarkSheet.updateSubmitEnabled();
                break;
        }
    }
}
