/*
 * A single listener class that plays several roles. The interface method called picks the role,
 * and for some methods the type field picks it too. target and extra hold the two captured
 * objects, whose classes depend on the role. c forwards a wheel position from a
 * SpiritIncomeDatePickerSheet to a callback. f routes a scan result to one of two scan activities.
 * onApplyWindowInsets updates an EditText and its EditTextController. onItemClick routes list
 * clicks to bank selection, muted conversations or home search. Each method casts target and extra
 * itself, so mismatched objects fail with ClassCastException only when that method runs.
 */
package app.textinput;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.media.format.MultiDispatcher;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixrivel.feature.im.adapter.contact.MutedConversationsAdapter;
import com.ixrivel.feature.im.adapter.home.ImHomeSearchAdapter;
import com.ixrivel.feature.im.publicspace.contact.MutedConversationsActivity;
import com.ixrivel.feature.im.publicspace.home.ImHomeSearchActivity;
import com.ixrivel.feature.mall.adapter.wallet.MallWalletBankAdapter;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleLogisticsScanActivity;
import com.ixrivel.feature.mall.ui.wallet.MallWalletBankCardScanActivity;

import app.mall.spirit.SpiritIncomeDatePickerSheet;

import mall.wallet.ui.SelectBankDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ActionListener implements OnApplyWindowInsetsListener, OnItemClickListener, V4.c_2, c4.b_2 {
    /**
     * First captured object; depending on the role it is a sheet, a scan activity, an EditText, a
     * dialog or an adapter.
     */
    public final Object target;
    /**
     * Second captured object, paired with target; for example the callback for c or the
     * EditTextController for window insets.
     */
    public final Object extra;
    public final int type;

    @Override
    public final void c(int position) {
        SpiritIncomeDatePickerSheet sheet = (SpiritIncomeDatePickerSheet) target;
        kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) extra;
        MultiDispatcher listener = SpiritIncomeDatePickerSheet.wheelItemSelectedListener;
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$onChanged");
        // The position is reported only while the sheet is active and not updating its wheels, so
        // wheel changes made during that update are not passed to the callback.
        if (sheet.active && !sheet.updatingWheels) {
            callback.invoke(position);
        }
    }

    @Override
    public final void f(V4.h_2 result) {
        int formatType = type;
        Object component = target;
        Object activityComp = extra;
        // Type 3 sends the result to the logistics scan activity; every other type sends it to the
        // bank card scan activity, with the same argument order.
        if (formatType == 3) {
            MallAfterSaleLogisticsScanActivity.onBarcodeAnalysisComplete(
                (MallAfterSaleLogisticsScanActivity) component, (x.b0_2) activityComp, result);
            return;
        }
        MallWalletBankCardScanActivity.onAnalysisComplete(
            (MallWalletBankCardScanActivity) component, (x.b0_2) activityComp, result);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        // For the insets role, target must be the EditText and extra its EditTextController.
        EditText editText = (EditText) target;
        EditTextController controller = (EditTextController) extra;
        Intrinsics.checkNotNullParameter(editText, "$editText");
        Intrinsics.checkNotNullParameter(controller, "$controller");
        Intrinsics.checkNotNullParameter(v, "<anonymous parameter 0>");
        // Focus is cleared only when this inset check is false and the text is null or passes
        // StringsKt.isBlank. refreshState runs in every case.
        if (!windowInsets.a.p(8)) {
            Editable editable = editText.getText();
            if (editable == null || StringsKt.isBlank(editable)) {
                editText.clearFocus();
            }
        }
        controller.refreshState();
        return windowInsets;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object dismissListener = target;
        Object errorHandler = extra;
        int searchType = type;
        
        // Every type other than 1 and 2 is the bank-selection role. Here target is the dialog and
        // extra the bank adapter.
        if (searchType != 1 && searchType != 2) {
            SelectBankDialogFragment dialog = (SelectBankDialogFragment) dismissListener;
            MallWalletBankAdapter biAdapter = (MallWalletBankAdapter) errorHandler;
            int bankType = SelectBankDialogFragment.DEFAULT_TYPE;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            Intrinsics.checkNotNullParameter(biAdapter, "$it");
            Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
            // The callback is optional and gets the clicked adapter item. The dialog is dismissed
            // whether or not a callback is set.
            kotlin.jvm.functions.Function1 callback = dialog.callback;
            if (callback != null) {
                callback.invoke(biAdapter.getItem(position));
            }
            dialog.dismissAllowingStateLoss();
        } else if (searchType == 1) {
            // For types 1 and 2 the order is reversed from the bank case: target is the adapter
            // and extra is the activity.
            MutedConversationsActivity.onItemClick(
                (MutedConversationsAdapter) dismissListener,
                (MutedConversationsActivity) errorHandler,
                adapter, view, position);
        } else {
            ImHomeSearchActivity.onItemClick(
                (ImHomeSearchAdapter) dismissListener,
                (ImHomeSearchActivity) errorHandler,
                adapter, view, position);
        }
    }

    /**
     * The argument order is type, then target, then extra.
     */
    public ActionListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.extra = obj2;
    }
}
