/*
 * Dispatches clicks from a FilterPanelDialog's buttons by index. Index 0 closes the dialog. Index
 * 1 clears the selection and redraws the chips while the dialog stays open. Any other index closes
 * the dialog and reports the selected id to onConfirm.
 */
package app.base;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"java:S110", "java:S1110"})
public final class SheetActionClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        int i = this.index;
        FilterPanelDialog filterPanelDialog = this.dialog;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(filterPanelDialog, "this$0");
                filterPanelDialog.dismiss();
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(filterPanelDialog, "this$0");
                // The chips are refreshed right after selectedId is cleared, so the displayed
                // chips match the cleared state.
                filterPanelDialog.selectedId = null;
                filterPanelDialog.refreshChips();
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(filterPanelDialog, "this$0");
                // Dismissal runs before onConfirm, and selectedId is read at that point. onConfirm
                // therefore receives null when nothing is selected.
                filterPanelDialog.dismiss();
                filterPanelDialog.onConfirm.invoke(filterPanelDialog.selectedId);
                break;
            }
        }
    }

    public final int index;
    public final FilterPanelDialog dialog;

    public SheetActionClickListener(FilterPanelDialog filterPanelDialog, int index) {
        this.index = index;
        this.dialog = filterPanelDialog;
    }
}
