/*
 * Click listener that opens the comment composer for a MomentCommentController. The mode picks
 * keyboard input (0) or the emoji picker (any other value).
 */
package feed.moments.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ComposerClickListener implements View.OnClickListener {
    public final int mode;
    public final CommentComposerPanel composer;
    public final MomentCommentController owner;

    public ComposerClickListener(CommentComposerPanel commentComposerPanel, MomentCommentController momentCommentController, int i8) {
        this.mode = i8;
        this.composer = commentComposerPanel;
        this.owner = momentCommentController;
    }

    @Override
    public final void onClick(View view) {
        int i8 = this.mode;
        MomentCommentController momentCommentController = this.owner;
        CommentComposerPanel commentComposerPanel = this.composer;
        // Mode 0 calls show(true, false) for keyboard input. Any other mode calls show(false,
        // true), which opens the emoji picker.
        switch (i8) {
            case 0:
                Intrinsics.checkNotNullParameter(commentComposerPanel, "$composer");
                Intrinsics.checkNotNullParameter(momentCommentController, "this$0");
                // onShown is replaced and the hint refreshed before show(), so the panel opens
                // with the current callback and hint.
                commentComposerPanel.onShown = new CommentSheetAction(momentCommentController, 0);
                momentCommentController.updateHint();
                commentComposerPanel.show(true, false);
                return;
            default:
                Intrinsics.checkNotNullParameter(commentComposerPanel, "$composer");
                Intrinsics.checkNotNullParameter(momentCommentController, "this$0");
                commentComposerPanel.onShown = new CommentSheetAction(momentCommentController, 1);
                momentCommentController.updateHint();
                commentComposerPanel.show(false, true);
                return;
        }
    }
}
