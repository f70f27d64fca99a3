/*
 * Bare holder for the loading row; the adapter toggles its children when binding.
 */
package feed.discover.spirit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public LoadingViewHolder(View view) {
        super(view);
    }
}
