/*
 * Plain holder for the full-span row that SpiritCardAdapter fills with banners.
 */
package feed.discover.spirit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PaddingViewHolder extends RecyclerView.ViewHolder {
    public PaddingViewHolder(View view) {
        super(view);
    }
}
