package app.feed.ui;

import androidx.recyclerview.widget.RecyclerView;
import ui.binding.HeaderBinding;

/**
 * Row holder that keeps the header binding whose root it wraps.
 */
public final class SecondaryBindingHolder extends RecyclerView.ViewHolder {
    public final HeaderBinding binding;

    public SecondaryBindingHolder(HeaderBinding headerBinding) {
        super(headerBinding.root);
        this.binding = headerBinding;
    }
}
