package app.emojipicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a list's load-end row (e.g. the footprint grid's "no more" footer); it binds nothing.
 */
public final class LoadEndViewHolder extends RecyclerView.ViewHolder {
    public LoadEndViewHolder(View view) {
        super(view);
    }
}
