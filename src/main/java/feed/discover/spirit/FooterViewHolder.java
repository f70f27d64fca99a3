/*
 * Bare holder for the adapter's footer row; it keeps only the view.
 */
package feed.discover.spirit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View view) {
        super(view);
    }
}
