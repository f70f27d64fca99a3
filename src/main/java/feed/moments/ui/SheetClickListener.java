package feed.moments.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener bound to a MomentCommentController. Mode 0 runs its contentLoader, modes 1 and 2
 * call loadReplyContext, and mode 3 or any other value opens the composer for a new top-level
 * comment.
 */
public final class SheetClickListener implements View.OnClickListener {
    public final int mode;
    public final MomentCommentController owner;

    public SheetClickListener(MomentCommentController momentCommentController, int i8) {
        this.mode = i8;
        this.owner = momentCommentController;
    }

    @Override
    public final void onClick(View view) {
        int i8 = this.mode;
        MomentCommentController momentCommentController = this.owner;
        switch (i8) {
            case 0:
                Intrinsics.checkNotNullParameter(momentCommentController, "this$0");
                momentCommentController.contentLoader.invoke();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(momentCommentController, "this$0");
                momentCommentController.loadReplyContext();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(momentCommentController, "this$0");
                momentCommentController.loadReplyContext();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(momentCommentController, "this$0");
                // Clearing replyTarget before updateHint means the hint is recomputed for a
                // comment with no reply target.
                momentCommentController.replyTarget = null;
                momentCommentController.updateHint();
                momentCommentController.updateHint();
                // onShown is set to action 5 before show(true, false), so it is in place when the
                // panel opens in keyboard mode.
                momentCommentController.inputBinder.onShown = new CommentSheetAction(momentCommentController, 5);
                momentCommentController.inputBinder.show(true, false);
                return;
            default:
                Intrinsics.checkNotNullParameter(momentCommentController, "this$0");
                // Same sequence as mode 3: clear the target, refresh the hint, set onShown and
                // show in keyboard mode.
                momentCommentController.replyTarget = null;
                momentCommentController.updateHint();
                momentCommentController.updateHint();
                momentCommentController.inputBinder.onShown = new CommentSheetAction(momentCommentController, 5);
                momentCommentController.inputBinder.show(true, false);
                return;
        }
    }
}
