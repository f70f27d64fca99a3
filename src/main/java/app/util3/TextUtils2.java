/*
 * Cleans a string for display and shows the TextView only when something remains after trimming. A
 * null input is treated the same as an empty one.
 */
package app.util3;

import android.view.View;
import kotlin.text.StringsKt;

import android.widget.TextView;

public abstract class TextUtils2 {
    public static void setTextOrHide(TextView textView, String str) {
        String sanitizeText = sanitizeText(str);
        // Visibility and text both use the cleaned value, so digit-only input such as "  42 "
        // hides the view and clears it.
        textView.setVisibility(sanitizeText.length() > 0 ? View.VISIBLE : View.GONE);
        textView.setText(sanitizeText);
    }

    // Trims the text; text made only of digits counts as empty.
    public static String sanitizeText(String str) {
        String trimmed;
        String result;
        if (str == null) {
            trimmed = null;
        } else {
            trimmed = StringsKt.trim((CharSequence) str).toString();
        }
        if (trimmed == null) {
            trimmed = "";
        }
        if (trimmed.length() == 0) {
            return "";
        }
        // The text is returned only if some character is not a digit, so "a1" passes unchanged.
        // Character.isDigit also matches non-ASCII digits.
        int i = 0;
        while (true) {
            if (i >= trimmed.length()) {
                result = "";
                break;
            } else if (!Character.isDigit(trimmed.charAt(i))) {
                result = trimmed;
                break;
            } else {
                i++;
            }
        }
        return result;
    }
}
