/*
 * Forwards each window-insets dispatch on the view it is attached to into
 * BaseBottomSheetFragment.applyBottomInsetPadding. It passes along the dialog, target view, fit
 * flag, top and bottom margins and completion callback that were captured at construction. The
 * insets it receives are returned unchanged, so they continue on to further dispatch without being
 * consumed. Because the helper call happens inside the listener, it runs again every time insets
 * are dispatched.
 */
package app.base;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"java:S110", "java:S1110"})
public final class SheetInsetsListener implements OnApplyWindowInsetsListener {

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        BaseBottomSheetFragment baseBottomSheetFragment = this.owner;
        Intrinsics.checkNotNullParameter(baseBottomSheetFragment, "this$0");
        BottomSheetDialog bottomSheetDialog = this.sheetDialog;
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$sheetDialog");
        View view2 = this.target;
        Intrinsics.checkNotNullParameter(view2, "$target");
        Function0 function0 = this.onApplied;
        Intrinsics.checkNotNullParameter(function0, "$onApplied");
        // The padding helper is given the captured target, not the view that received the insets.
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        // The static helper takes the fragment as its first argument, and every captured value is
        // passed through as-is.
        BaseBottomSheetFragment.applyBottomInsetPadding(
            baseBottomSheetFragment,
            bottomSheetDialog,
            view2,
            this.fitHeight,
            this.marginTop,
            this.marginBottom,
            function0,
            windowInsetsCompat);
        return windowInsetsCompat;
    }

    public final View target;
    // This flag and both margins are not read in this class; they only pass through to
    // applyBottomInsetPadding on each dispatch.
    public final boolean fitHeight;
    public final int marginTop;
    public final int marginBottom;
    public final Function0 onApplied;
    public final BaseBottomSheetFragment owner;
    public final BottomSheetDialog sheetDialog;

    public SheetInsetsListener(BaseBottomSheetFragment owner, BottomSheetDialog sheetDialog, View target, boolean fitHeight, int marginTop, int marginBottom, Function0 onApplied) {
        this.owner = owner;
        this.sheetDialog = sheetDialog;
        this.target = target;
        this.fitHeight = fitHeight;
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
        this.onApplied = onApplied;
    }
}
