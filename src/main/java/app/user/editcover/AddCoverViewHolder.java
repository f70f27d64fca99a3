/*
 * Holds the add-cover tile's view binding for the cover list, with the binding's root as the item
 * view.
 */
package app.user.editcover;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding2.AddImageBinding;

public final class AddCoverViewHolder extends RecyclerView.ViewHolder {

    public static final int CLASS_INIT_MARKER;

    public final AddImageBinding binding;

    static {
        CLASS_INIT_MARKER = 0;
    }

    public AddCoverViewHolder(AddImageBinding b) {
        super(b.rootView);
        this.binding = b;
    }
}
