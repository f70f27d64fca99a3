/*
 * Shows a count in a badge text view, hiding it for zero or less and showing "99+" for anything
 * above 99.
 */
package app.util3;

import android.view.View;
import android.widget.TextView;

public abstract class BadgeBinder {
    public static void setBadgeCount(TextView textView, int i) {
        if (i <= 0) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(i > 99 ? "99+" : String.valueOf(i));
    }
}
