/*
 * Handles taps on the rows of the visibility sheet. A row of kind 0, 1 or 2 stores public, friends
 * or private visibility on the sheet, reports it to the optional onSelected callback and then
 * dismisses the sheet, while any other kind only dismisses it.
 */
package app.feed.publish;

import android.view.View;

import kotlin.jvm.functions.Function1;

import com.ixrivel.feature.feed.model.FeedPublishVisibility;

public final class VisibilityClickListener implements View.OnClickListener {

    public final int kind;   // 0..2 = public/friends/private row, any other = cancel row
    public final FeedPublishVisibilityDialog sheet;

    public VisibilityClickListener(FeedPublishVisibilityDialog sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        FeedPublishVisibilityDialog s = sheet;
        int index = kind;
        switch (index) {
            case 0: {
                // The choice is stored on the sheet before the callback runs, so code reading
                // sheet.visibility inside the callback already sees the new value.
                FeedPublishVisibility visibility = s.visibility = FeedPublishVisibility.PUBLIC;
                Function1 callback = s.onSelected;
                // When onSelected is unset, the choice is only stored and the sheet still closes.
                if (callback != null) {
                    callback.invoke(visibility);
                }
                // Dismissal comes after the callback, so the callback runs while the sheet is
                // still showing.
                s.dismiss();
                return;
            }
            case 1: {
                FeedPublishVisibility visibility = s.visibility = FeedPublishVisibility.FRIENDS;
                Function1 callback = s.onSelected;
                if (callback != null) {
                    callback.invoke(visibility);
                }
                s.dismiss();
                return;
            }
            case 2: {
                FeedPublishVisibility visibility = s.visibility = FeedPublishVisibility.PRIVATE;
                Function1 callback = s.onSelected;
                if (callback != null) {
                    callback.invoke(visibility);
                }
                s.dismiss();
                return;
            }
            // Kinds other than 0 to 2 leave visibility unchanged and never call onSelected.
            default:
                s.dismiss();
        }
    }
}
