/*
 * Wraps one row view binding as a RecyclerView holder, giving the binding's root view to the base
 * holder and keeping the binding so callers can reach the row's child views.
 */
package app.base;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ReasonRowViewBinding;

/**
 * RecyclerView view holder wrapping a row binding.
 */
@SuppressWarnings({"java:S110", "java:S1110", "java:S2094", "java:S2978", "java:S3776", "java:S6539", "java:S7158", "java:S7471"})
public final class BindingViewHolder extends RecyclerView.ViewHolder {

    public BindingViewHolder(ReasonRowViewBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

    public final ReasonRowViewBinding binding;
}
