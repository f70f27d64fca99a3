/*
 * Click listener that forwards a tap to its CommentSheetController by kind: 0 invokes
 * onReplyTarget, 1 calls updateTabSelection(true, false), and any other value calls
 * updateTabSelection(false, false).
 */
package feed.moments.ui;

import android.view.View;

public final class MomentActionClickListener implements View.OnClickListener {
    public final int kind;
    public final CommentSheetController controller;

    public MomentActionClickListener(CommentSheetController commentSheetController, int i) {
        this.kind = i;
        this.controller = commentSheetController;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        CommentSheetController commentSheetController = this.controller;
        switch (i) {
            case 0:
                commentSheetController.onReplyTarget.invoke();
                return;
            case 1:
                // Both tab branches pass false as the second flag, so only the first flag tells
                // the two tabs apart.
                commentSheetController.updateTabSelection(true, false);
                return;
            default:
                commentSheetController.updateTabSelection(false, false);
                return;
        }
    }
}
