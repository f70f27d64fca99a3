/*
 * Holds one cover tile's view binding, with its cover image and delete views, and uses the
 * binding's root as the item view.
 */
package app.user.editcover;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding2.ScreenshotBinding;

public final class CoverViewHolder extends RecyclerView.ViewHolder {

    public static final int CLASS_INIT_MARKER;

    public final ScreenshotBinding binding;

    static {
        CLASS_INIT_MARKER = 0;
    }

    public CoverViewHolder(ScreenshotBinding b) {
        super(b.rootView);
        this.binding = b;
    }
}
