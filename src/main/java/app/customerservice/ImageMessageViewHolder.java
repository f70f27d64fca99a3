/*
 * Keeps a FrameItemBinding in data and uses that binding's root view as the RecyclerView item
 * view.
 */
package app.customerservice;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FrameItemBinding;

public final class ImageMessageViewHolder extends RecyclerView.ViewHolder {
    public final FrameItemBinding data;

    public ImageMessageViewHolder(FrameItemBinding frameItemBinding) {
        super(frameItemBinding.root);
        this.data = frameItemBinding;
    }
}
