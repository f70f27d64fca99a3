/*
 * Posted task that performs one small action on a single EditText, chosen by mode. The actions are
 * showing the soft keyboard (modes 0 and 2), scrolling so the last line stays in view (mode 1),
 * selecting all text (mode 3), or calling a static helper on MallMerchantSoleOnboardActivity (mode
 * 4) or MallSpiritOnboardApplyActivity (any other mode).
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import app.util3.KeyboardUtils;

import android.text.Layout;
import android.widget.EditText;

import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleOnboardActivity;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity;

public final class EditTextRunnable implements Runnable {
    public final EditText editText;
    public final int mode;

    public EditTextRunnable(EditText editText, int mode) {
        this.mode = mode;
        this.editText = editText;
    }

    @Override
    public final void run() {
        EditText editText = this.editText;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(editText, "$editText");
                KeyboardUtils.showSoftKeyboard(editText);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(editText, "$editText");
                Layout layout = editText.getLayout();
                // getLayout returns null before the field's first layout pass, and then nothing is
                // scrolled.
                if (layout != null) {
                    // Scroll so the last line stays visible
                    int lineTop = layout.getLineTop(editText.getLineCount()) + editText.getCompoundPaddingBottom();
                    // This is the overflow beyond the visible height. For example, a last-line
                    // bottom of 500 plus 20 padding against a height of 400 scrolls to y = 120,
                    // while text that fits gives zero or less and leaves the scroll alone.
                    int height = lineTop - editText.getHeight();
                    if (height > 0) {
                        editText.scrollTo(0, height);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(editText, "$edit");
                KeyboardUtils.showSoftKeyboard(editText);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(editText, "$etQty");
                editText.selectAll();
                return;
            case 4:
                MallMerchantSoleOnboardActivity.moveCursorToEnd(editText);
                return;
            default:
                MallSpiritOnboardApplyActivity.handleEditText(editText);
                return;
        }
    }
}
