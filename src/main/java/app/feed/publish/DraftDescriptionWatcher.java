/*
 * Copies the edit field's whole text into the shared feed draft after every change, so the draft
 * description keeps mirroring the field.
 */
package app.feed.publish;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.feed.model.FeedPublishDraftHolder;

public final class DraftDescriptionWatcher implements TextWatcher {

    @Override
    public final void afterTextChanged(Editable s) {
        FeedPublishDraftHolder feedPublishDraftHolder =
                FeedPublishDraftHolder.INSTANCE;
        // A null Editable is stored as an empty string, so the draft never receives null.
        String text = s != null ? s.toString() : null;
        if (text == null) {
            text = "";
        }
        feedPublishDraftHolder.updateDescription(text);
    }

    /**
     * Only the after-change callback does work; the other two are intentionally empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
