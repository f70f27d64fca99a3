/*
 * Plain holder for the trailing "more" cell; SpiritOnlineListAdapter sets its click listener.
 */
package feed.discover.spirit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FooterViewHolder2 extends RecyclerView.ViewHolder {
    public FooterViewHolder2(View view) {
        super(view);
    }
}
