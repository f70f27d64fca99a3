/*
 * Handles the two buttons of the business-category picker dialog, chosen by variant: 0 dismisses
 * with no result, and any other value confirms. Confirming keeps those adapter items whose
 * resolved id is in the adapter's selected-id set. An empty result shows a toast and leaves the
 * dialog open; otherwise the list goes to onSelected and the dialog closes.
 */
package app.mall.merchant;

import android.content.Context;
import android.view.View;

import com.ixrivel.feature.mall.data.BizCategory;
import com.ixrivel.feature.mall.data.BizCategoryKt;

import app.location2.ToastHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ui.animation.BizCategoryAdapter;

public final class BizCategoryPickerClickListener implements View.OnClickListener {
    public final int variant;
    public final BizCategoryPickerDialog dialog;

    public BizCategoryPickerClickListener(BizCategoryPickerDialog bizCategoryPickerDialog, int variant) {
        this.variant = variant;
        this.dialog = bizCategoryPickerDialog;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        BizCategoryPickerDialog dialog = this.dialog;
        switch (variant) {
            case 0: {
                int initialIndex = BizCategoryPickerDialog.INITIAL_INDEX;
                dialog.getClass();
                dialog.dismiss();
                return;
            }
            default: {
                int initialIndex = BizCategoryPickerDialog.INITIAL_INDEX;
                dialog.getClass();
                BizCategoryAdapter adapter = dialog.adapter;
                // adapter is assigned after the dialog is built. Confirming before that reaches
                // the else branch and throws UninitializedPropertyAccessException naming adapter.
                if (adapter != null) {
                    Iterable items = (Iterable) (List) adapter.items;
                    ArrayList arrayList = new ArrayList();
                    for (Object o : items) {
                        BizCategory it = (BizCategory) o;
                        // Membership is tested on resolvedBizCategoryId, so selectedIds must hold
                        // ids resolved the same way. Example: items [A, B, C] with selectedIds {C,
                        // A} yields [A, C], because the result follows item order, not set order.
                        if (((LinkedHashSet) adapter.selectedIds).contains(BizCategoryKt.resolvedBizCategoryId(it))) {
                            arrayList.add(o);
                        }
                    }
                    List selected = arrayList;
                    // With nothing selected, the toast shows a string resource, onSelected is not
                    // called and the dialog stays open.
                    if (selected.isEmpty()) {
                        Context requireContext = dialog.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                        String string = dialog.getString(2131953827);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        ToastHelper.showMessage(requireContext, string);
                        return;
                    } else {
                        Function1 onSelected = dialog.onSelected;
                        // A null callback still lets the dialog dismiss, and the selection is
                        // dropped.
                        if (onSelected != null) {
                            onSelected.invoke(selected);
                        }
                        dialog.dismiss();
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    // Never reached, since the call above always throws. It only ends the branch.
                    throw null;
                }
            }
        }
    }
}
