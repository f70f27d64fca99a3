/*
 * Click listener for the buttons of a DissolveGroupSheet, where containerLayout selects the
 * action. A value of 0 only dismisses the sheet; any other value first runs the sheet's onDismiss
 * callback, when one is set, and then dismisses the sheet.
 */
package app.im.conversationgroup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
  public final int containerLayout;

  public final DissolveGroupSheet dialog;

  public DialogButtonListener(DissolveGroupSheet dissolveGroupSheet, int i) {
    this.containerLayout = i;
    this.dialog = dissolveGroupSheet;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    int i = containerLayout;
    DissolveGroupSheet dissolveGroupSheet = dialog;
    switch (i) {
      case 0:
        DissolveGroupSheet.Companion companion = DissolveGroupSheet.Companion;
        Intrinsics.checkNotNullParameter(dissolveGroupSheet, "this$0");
        dissolveGroupSheet.dismiss();
        return;
      default:
        DissolveGroupSheet.Companion companion2 = DissolveGroupSheet.Companion;
        Intrinsics.checkNotNullParameter(dissolveGroupSheet, "this$0");
        // The callback runs before dismiss(); a null onDismiss is skipped and the sheet still
        // closes.
        Function0 function0 = dissolveGroupSheet.onDismiss;
        if (function0 != null) {
          function0.invoke();
        }
        dissolveGroupSheet.dismiss();
        return;
    }
  }
}
