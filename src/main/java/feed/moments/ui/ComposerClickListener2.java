/*
 * Click listener that opens the comment composer panel in one of two modes chosen by kind. Before
 * showing the panel, it replaces the panel's onShown callback with a ReloadAction bound to the
 * controller and sets the input's hint back to the panel's hintText.
 */
package feed.moments.ui;

import android.view.View;
import android.widget.EditText;

public final class ComposerClickListener2 implements View.OnClickListener {
    public final int kind;
    public final CommentComposerPanel composer;
    public final CommentSheetController controller;

    public ComposerClickListener2(CommentComposerPanel commentComposerPanel, CommentSheetController commentSheetController, int i) {
        this.kind = i;
        this.composer = commentComposerPanel;
        this.controller = commentSheetController;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        CommentSheetController commentSheetController = this.controller;
        CommentComposerPanel commentComposerPanel = this.composer;
        // Kind 0 pairs ReloadAction kind 1 with show(true, false). Every other kind pairs
        // ReloadAction kind 2 with show(false, true).
        switch (i) {
            case 0:
                commentComposerPanel.onShown = new ReloadAction(commentSheetController, 1);
                ((EditText) commentComposerPanel.binding.inputField).setHint(commentComposerPanel.hintText);
                commentComposerPanel.show(true, false);
                return;
            default:
                commentComposerPanel.onShown = new ReloadAction(commentSheetController, 2);
                ((EditText) commentComposerPanel.binding.inputField).setHint(commentComposerPanel.hintText);
                commentComposerPanel.show(false, true);
                return;
        }
    }
}
