/*
 * Holds a banner page whose item view is itself the ImageView, kept typed for binding.
 */
package ads;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public AdViewHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
