/*
 * A plain holder around one inflated skeleton row; it adds no state of its own.
 */
package app.shell.actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SkeletonViewHolder extends RecyclerView.ViewHolder {
    public SkeletonViewHolder(View view) {
        super(view);
    }
}
