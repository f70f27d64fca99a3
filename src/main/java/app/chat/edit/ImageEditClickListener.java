/*
 * Single click listener class shared by the image editor's buttons. Each instance stores the
 * activity and an action index chosen when it is created. onClick dispatches on that index to the
 * matching static handler on the activity and passes the clicked view along.
 */
package app.chat.edit;

import android.view.View;

import com.ixrivel.feature.im.publicspace.chat.edit.ChatImageEditActivity;

public final class ImageEditClickListener implements View.OnClickListener {

    public final int actionIndex;
    public final ChatImageEditActivity activity;

    public ImageEditClickListener(ChatImageEditActivity activity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Indices 0 to 10 map, in order, to brush, text tool, mosaic, crop, eraser, block mosaic,
        // pixel mosaic, undo, redo, close and done. Any other value, such as 11 or a negative
        // number, falls to the default and commits the text.
        switch (this.actionIndex) {
            case 0:
                ChatImageEditActivity.onBrushButtonClick(this.activity, view);
                return;
            case 1:
                ChatImageEditActivity.onTextToolClick(this.activity, view);
                return;
            case 2:
                ChatImageEditActivity.onMosaicButtonClick(this.activity, view);
                return;
            case 3:
                ChatImageEditActivity.onCropButtonClick(this.activity, view);
                return;
            case 4:
                ChatImageEditActivity.onEraserClick(this.activity, view);
                return;
            case 5:
                ChatImageEditActivity.onBlockMosaicClick(this.activity, view);
                return;
            case 6:
                ChatImageEditActivity.onPixelMosaicClick(this.activity, view);
                return;
            case 7:
                ChatImageEditActivity.onUndoClick(this.activity, view);
                return;
            case 8:
                ChatImageEditActivity.onRedoClick(this.activity, view);
                return;
            case 9:
                ChatImageEditActivity.onCloseClick(this.activity, view);
                return;
            case 10:
                ChatImageEditActivity.onDoneClick(this.activity, view);
                return;
            default:
                ChatImageEditActivity.onTextCommitClick(this.activity, view);
                return;
        }
    }

}
