package app.mall.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;

/** Copy-button click: puts the text on the clipboard, then runs the optional follow-up action. */
public final class CopyTextClickListener implements View.OnClickListener {
    private final Function0<?> action;
    private final View button;
    private final String text;

    public CopyTextClickListener(Function0<?> action, View button, String text, int kind) {
        this.action = action;
        this.button = button;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = ContextCompat.getSystemService(button.getContext(), ClipboardManager.class);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
        if (action != null) {
            action.invoke();
        }
    }
}
