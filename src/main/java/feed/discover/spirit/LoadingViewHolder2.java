/*
 * Plain holder for the loading row; SpiritCardAdapter toggles its child views on bind.
 */
package feed.discover.spirit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingViewHolder2 extends RecyclerView.ViewHolder {
    public LoadingViewHolder2(View view) {
        super(view);
    }
}
