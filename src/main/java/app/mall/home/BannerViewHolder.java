/*
 * Holds the single ImageView that serves as both the banner page's root view and its image target.
 */
package app.mall.home;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public BannerViewHolder(ImageView view) {
        super(view);
        this.imageView = view;
    }
}
