package app.ui.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.im.sticker.ManageItemViewHolder;
import app.im.sticker.StickerViewHolder;

/**
 * Rounded-rectangle outline whose corner radius is read from the holder that installed it: mode 1 a
 * sticker panel holder, mode 2 a sticker manage holder.
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final int mode;
    public final Object holder;

    public RoundedOutlineProvider(int mode, Object holder) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        int radius;
        switch (this.mode) {
            case 1:
                radius = ((StickerViewHolder) this.holder).cornerRadius;
                break;
            default:
                radius = ((ManageItemViewHolder) this.holder).cornerRadius;
                break;
        }
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
