/*
 * Routes a click to one of three static handlers on the sticker management activity. The handler
 * is chosen by the mode fixed at construction, so one listener class can serve several buttons.
 */
package app.im.sticker;

import android.view.View;

import com.ixrivel.feature.im.shared.sticker.LocalStickerManageActivity;

public final class StickerManageClickListener implements View.OnClickListener {
    public final int mode;
    public final LocalStickerManageActivity activity;

    public StickerManageClickListener(LocalStickerManageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                LocalStickerManageActivity.onBackClick(this.activity, view);
                break;
            case 1:
                LocalStickerManageActivity.onManageToggleClick(this.activity, view);
                break;
            // Any mode other than 0 or 1, including negative values, falls through to deleting the
            // selection.
            default:
                LocalStickerManageActivity.onDeleteSelectedClick(this.activity, view);
                break;
        }
    }
}
