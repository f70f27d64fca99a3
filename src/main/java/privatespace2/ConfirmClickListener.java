/*
 * Click handler for the guide sheet's buttons. Kinds 0 and 1 only dismiss the sheet; any other
 * kind marks it completed, runs the optional onNext callback, then dismisses it.
 */
package privatespace2;

import android.view.View;

/**
 * Click handlers for the buttons of [PrivateSpaceGuideSheet]; [kind] selects the button.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final PrivateSpaceGuideSheet dialog;
    public final int kind;

    public ConfirmClickListener(PrivateSpaceGuideSheet dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int DEFAULT_ID = PrivateSpaceGuideSheet.initialStep;

        switch (kind) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                // The flag is set before onNext runs and before dismiss, so code reading completed
                // from inside the callback or after dismissal sees true.
                dialog.completed = true;
                kotlin.jvm.functions.Function0 onNext = dialog.onNext;
                if (onNext != null) {
                    onNext.invoke();
                }
                dialog.dismiss();
                break;
        }
    }
}
