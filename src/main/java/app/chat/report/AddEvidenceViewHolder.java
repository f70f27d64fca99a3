package app.chat.report;

import app.ui.binding2.AddImageBinding;

import androidx.recyclerview.widget.RecyclerView;

// ViewHolder for the "Add" button
public final class AddEvidenceViewHolder extends RecyclerView.ViewHolder {

    // binding.root is FrameLayout, a View
    public final AddImageBinding binding;

    /**
     * binding.root is the item view. binding.addButton gets its click listener on every bind in
     * EvidenceAdapter.
     */
    public AddEvidenceViewHolder(AddImageBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
