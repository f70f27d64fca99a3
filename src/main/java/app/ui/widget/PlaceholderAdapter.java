/*
 * RecyclerView adapter that shows a fixed number of rows, each inflated from one layout resource
 * and never bound to data.
 */
package app.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderAdapter extends RecyclerView.Adapter {

    public final int layoutRes;

    /**
     * Set at construction; nothing here changes it or notifies observers.
     */
    public final int itemCount;

    public PlaceholderAdapter(int layoutRes, int itemCount) {
        this.layoutRes = layoutRes;
        this.itemCount = itemCount;
    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows carry no data to bind.
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so it gets correct layout parameters, but not attached to
        // it, because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
        return new PlaceholderViewHolder(view);
    }
}
