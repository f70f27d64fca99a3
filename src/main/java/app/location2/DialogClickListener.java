/*
 * Click handler shared by several controls of the update dialog, with the action code choosing the
 * behaviour. Every action is ignored while the dialog reports a download in progress, so the
 * dialog cannot be closed or changed mid-download.
 */
package app.location2;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {

    /**
     * Action 0 closes the dialog, 1 toggles the option and its icon, and any other value closes
     * the dialog unless the close control is hidden.
     */
    public final int action;         // 用于区分哪种监听器
    public final UpdateDialog dialog;

    public DialogClickListener(UpdateDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                UpdateDialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                if (dialog.downloading) return;
                dialog.dismiss();
                break;

            case 1:
                UpdateDialog dialog2 = this.dialog;
                Intrinsics.checkNotNullParameter(dialog2, "this$0");
                if (dialog2.downloading) return;
                // The flag is flipped first and the icon is then redrawn from the new value, so
                // the icon always matches the stored state.
                dialog2.dismissActionEnabled = !dialog2.dismissActionEnabled;
                ImageView imageView = dialog2.binding.iconTwo;
                boolean enabled = dialog2.dismissActionEnabled;
                imageView.setImageResource(enabled ? 2131232042 : 2131232043);
                break;

            default:
                UpdateDialog dialog3 = this.dialog;
                Intrinsics.checkNotNullParameter(dialog3, "this$0");
                // Unlike action 0, this close path is also blocked when isCloseHidden reports
                // true.
                if (dialog3.isCloseHidden() || dialog3.downloading) return;
                dialog3.dismiss();
                break;
        }
    }
}
