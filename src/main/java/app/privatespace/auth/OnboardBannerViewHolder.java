/*
 * Holds one onboarding banner item and looks up its iv_icon image once, at construction.
 */
package app.privatespace.auth;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class OnboardBannerViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;

    public OnboardBannerViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
        // The passed group is the item view itself. A non-ImageView under that id throws
        // ClassCastException.
        View viewFindViewById = viewGroup.findViewById(R.id.iv_icon);
        this.iconView = (ImageView) viewFindViewById;
    }
}
