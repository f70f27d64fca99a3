/*
 * Shows a ConfirmActionDialog for a batch chat action unless a fragment is already attached under
 * the same tag.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;
import androidx.core.os.BundleKt;

public final class ConfirmSheetLauncher {
    public static void showConfirmSheet(FragmentActivity activity, BatchAction action, boolean privateTheme, int batchCount, kotlin.jvm.functions.Function0 onConfirm) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (activity.getSupportFragmentManager().findFragmentByTag("ChatMessageConfirmBottomSheetDialog") == null) {
            ConfirmActionDialog confirmActionDialog = new ConfirmActionDialog();
            // The action travels as its name() string alongside the theme flag and batch count.
            // onConfirm is attached to the dialog object rather than the bundle.
            confirmActionDialog.setArguments(BundleKt.bundleOf(new kotlin.Pair("action", action.name()), new kotlin.Pair("privateTheme", Boolean.valueOf(privateTheme)), new kotlin.Pair("batchCount", Integer.valueOf(batchCount))));
            confirmActionDialog.setOnConfirm(onConfirm);
            // Uses the tag checked above, so a call made while that sheet is attached does
            // nothing.
            confirmActionDialog.show(activity.getSupportFragmentManager(), "ChatMessageConfirmBottomSheetDialog");
        }
    }
}
