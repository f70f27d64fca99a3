/*
 * Keeps the report reason at most 200 characters long and refreshes the activity's counter after
 * every change.
 */
package app.chat.report;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.im.publicspace.chat.report.ChatReportDetailActivity;

// TextWatcher for the character counter and length limit
public final class ReasonCounterWatcher implements TextWatcher {
        public final ChatReportDetailActivity activity;

        public ReasonCounterWatcher(ChatReportDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public final void afterTextChanged(Editable editable) {
            if (editable == null) return;
            // Limit to 200 characters
            if (editable.length() > 200) {
                // Example: pasting to reach 215 characters deletes indices 200 to 214, leaving
                // exactly 200.
                editable.delete(200, editable.length());
            }
            // Runs whether or not text was cut, so the counter follows every edit.
            activity.refreshCounter();
        }
    }
