/*
 * Holder for the add tile. It keeps no child views, because StickerAdapter only sets a click
 * listener on the root view.
 */
package app.im.sticker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AddViewHolder extends RecyclerView.ViewHolder {

    //region Constructor
    public AddViewHolder(View view) {
        super(view);
    }
    // endregion

    //region Data
    public static final int viewType;
    // endregion

    static {
        viewType = 0;
    }
}
