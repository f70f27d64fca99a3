/*
 * One click listener class serves several buttons of ChatVideoEditActivity. The index given at
 * construction picks which static handler of the activity runs, and the clicked view is passed
 * along to it.
 */
package app.chat.edit;

import android.view.View;

import com.ixrivel.feature.im.publicspace.chat.edit.ChatVideoEditActivity;

public final class VideoEditClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it must match the case numbers in onClick for the intended button.
     */
    public final int index;
    public final ChatVideoEditActivity activity;

    public VideoEditClickListener(ChatVideoEditActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Each case calls one handler and breaks, so exactly one handler runs per click.
        switch (this.index) {
            case 0:
                ChatVideoEditActivity.onBackClick(this.activity, it);
                break;
            case 1:
                ChatVideoEditActivity.onTextConfirmClick(this.activity, it);
                break;
            case 2:
                ChatVideoEditActivity.onTextToolClick(this.activity, it);
                break;
            case 3:
                ChatVideoEditActivity.onTrimModeClick(this.activity, it);
                break;
            case 4:
                ChatVideoEditActivity.onExportClick(this.activity, it);
                break;
            case 5:
                ChatVideoEditActivity.onTrimCancelClick(this.activity, it);
                break;
            case 6:
                ChatVideoEditActivity.onTrimApplyClick(this.activity, it);
                break;
            // Any index outside 0 to 6, including negative values, falls through to
            // onTextCommitClick instead of failing, so a wrong index quietly triggers a text
            // commit.
            default:
                ChatVideoEditActivity.onTextCommitClick(this.activity, it);
                break;
        }
    }
}
