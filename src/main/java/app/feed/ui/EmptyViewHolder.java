/*
 * Plain RecyclerView holder for the row view, with no other state.
 */
package app.feed.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
