/*
 * Holds the inflated add-image tile binding for ScreenshotAdapter and uses the binding's root view
 * as the row's item view.
 */
package app.customerservice;

import app.ui.binding2.AddImageBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class AddImageViewHolder extends RecyclerView.ViewHolder {
    public final AddImageBinding binding;
    public static final int no = 0;

    public AddImageViewHolder(AddImageBinding addImageBinding) {
        super(addImageBinding.root);
        this.binding = addImageBinding;
    }
}
