/*
 * Row holder built on a HeaderBinding; it passes rootView to RecyclerView and keeps the binding
 * for later binds.
 */
package app.feed.ui;

import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding2.HeaderBinding;

public final class SecondaryBindingHolder extends RecyclerView.ViewHolder {
    public final HeaderBinding binding;

    public SecondaryBindingHolder(HeaderBinding headerBinding) {
        super(headerBinding.rootView);
        this.binding = headerBinding;
    }
}
