/*
 * Collects values from coroutine flows for the private-space group import screen, with the
 * behaviour chosen by mode. Mode 0 receives ImportGroupUiState. It refreshes the adapter's list,
 * the selected-count label and the confirm controls through applyConfirmUi. Any other mode
 * receives a Unit event. It shows a message, sets RESULT_OK (-1) and finishes the activity. emit
 * never suspends and always returns Unit.
 */
package im.privatespace.contact;

import app.location2.ToastHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivel.feature.im.privatespace.ui.contact.PrivateSpaceImportGroupActivity;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class ImportGroupCallback implements FlowCollector {
    /**
     * 0 handles the state stream and any other value handles the completion event. The cast in
     * each branch throws if the flow emits a different type.
     */
    public final int mode;
    public final PrivateSpaceImportGroupActivity activity;

    public ImportGroupCallback(PrivateSpaceImportGroupActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        PrivateSpaceImportGroupActivity activity = this.activity;
        switch (mode) {
            case 0:
                ImportGroupUiState importGroupUiState = (ImportGroupUiState) obj;
                BaseQuickAdapter adapter = activity.adapter;
                // A null adapter means the property was never initialized, so this throws instead
                // of rendering.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // toMutableList hands over a copy, so later changes the adapter makes to its list
                // leave the state's list untouched.
                adapter.setNewInstance(CollectionsKt.toMutableList(importGroupUiState.items));
                int selectedCount = importGroupUiState.selectedCount;
                activity.getBinding().tvSelectedCount
                        .setText(activity.getString(2131953189, new Integer(selectedCount)));
                activity.applyConfirmUi(importGroupUiState.canConfirm, selectedCount);
                return unit;
            default:
                Unit event = (Unit) obj;
                WeakReference weakReference = ToastHelper.currentToast;
                String string = activity.getString(2131953192);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ToastHelper.showMessage(activity, string);
                // The result is set before finish so the calling screen receives it when this
                // activity closes.
                activity.setResult(-1);
                activity.finish();
                return unit;
        }
    }
}
