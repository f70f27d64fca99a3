/*
 * Deferred sizing work for a BaseBottomSheetFragment's dialog, captured as a Runnable. run always
 * calls fitBottomSheetToContentHeight with the captured dialog and content root. Only index 0
 * first calls stripSheetWindowBottomInsets on the dialog, so the fit happens after the insets are
 * removed.
 */
package app.base;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fits a bottom sheet to its content height; index 0 strips the sheet window's
 * bottom insets first.
 */
@SuppressWarnings({"java:S110", "java:S1110"})
public final class SheetFitRunnable implements Runnable {

    @Override
    public final void run() {
        int i = index;
        View view = this.contentRoot;
        BottomSheetDialog bottomSheetDialog = this.sheetDialog;
        BaseBottomSheetFragment baseBottomSheetFragment = this.owner;
        // With arrow cases, matching is by label and not by source order. Listing default first
        // does not hide case 0, and there is no fall-through between branches.
        switch (i) {
            default -> {
                Intrinsics.checkNotNullParameter(baseBottomSheetFragment, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$sheetDialog");
                Intrinsics.checkNotNullParameter(view, "$contentRoot");
                baseBottomSheetFragment.fitBottomSheetToContentHeight(bottomSheetDialog, view);
            }
            case 0 -> {
                Intrinsics.checkNotNullParameter(baseBottomSheetFragment, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$sheetDialog");
                Intrinsics.checkNotNullParameter(view, "$contentRoot");
                // Insets are stripped before fitting, so fitBottomSheetToContentHeight runs
                // against the sheet window without its bottom insets.
                baseBottomSheetFragment.stripSheetWindowBottomInsets(bottomSheetDialog);
                baseBottomSheetFragment.fitBottomSheetToContentHeight(bottomSheetDialog, view);
            }
        }
    }

    // Value 0 selects strip-then-fit; every other value only fits.
    public final int index;
    public final View contentRoot;
    public final BaseBottomSheetFragment owner;
    public final BottomSheetDialog sheetDialog;

    public SheetFitRunnable(BaseBottomSheetFragment owner, BottomSheetDialog sheetDialog, View contentRoot, int index) {
        this.index = index;
        this.owner = owner;
        this.sheetDialog = sheetDialog;
        this.contentRoot = contentRoot;
    }
}
