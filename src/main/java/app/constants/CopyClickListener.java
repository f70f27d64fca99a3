/*
 * Copies a stored string to the system clipboard when a view is clicked, then passes a message
 * resource chosen by mode to DaoUtils.showStringToast. The constructor captures the context, the
 * text and the mode. onClick trims the text, stops on blank input, looks up the clipboard service
 * and writes a plain-text clip.
 */
package app.constants;

import com.ixrivel.service.im.data.dao.DaoUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ixrivel.feature.mall.adapter.order.MallOrderDetailAdapter;

import kotlin.text.StringsKt;

public final class CopyClickListener implements View.OnClickListener {
    public final Context context;
    /**
     * Picks the message shown after copying: 0 uses one string resource and any other value uses
     * the other. The copy itself is the same in both modes.
     */
    public final int mode;
    public final String value;

    public CopyClickListener(Context context, String str, int mode) {
        this.mode = mode;
        this.context = context;
        this.value = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClipboardManager clipboardManager = null;
        int mode = this.mode;
        Context context = this.context;
        String str = this.value;
        switch (mode) {
            case 0: {
                int defaultValue = MallOrderDetailAdapter.defaultValue;
                // Whitespace is trimmed first, so "  AB12 " is copied as "AB12". An all-whitespace
                // value copies nothing and shows no message.
                String trimmed = StringsKt.trim((CharSequence) str).toString();
                if (trimmed.length() != 0) {
                    Object systemService = context.getSystemService("clipboard");
                    // If the service is absent or not a ClipboardManager, clipboardManager stays
                    // null and the click does nothing.
                    if (systemService instanceof ClipboardManager) {
                        clipboardManager = (ClipboardManager) systemService;
                    }
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("delivery_no", trimmed));
                        DaoUtils.showStringToast(context, 2131954687, "getString(...)", context);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                // Same steps as mode 0; only the message resource passed to showStringToast
                // differs.
                int defaultValue = MallOrderDetailAdapter.defaultValue;
                String trimmed = StringsKt.trim((CharSequence) str).toString();
                if (trimmed.length() != 0) {
                    Object systemService2 = context.getSystemService("clipboard");
                    if (systemService2 instanceof ClipboardManager) {
                        clipboardManager = (ClipboardManager) systemService2;
                    }
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("delivery_no", trimmed));
                        DaoUtils.showStringToast(context, 2131953969, "getString(...)", context);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
