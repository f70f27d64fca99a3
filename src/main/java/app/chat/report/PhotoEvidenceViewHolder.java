/*
 * Wraps a ScreenshotBinding so EvidenceAdapter can load one image and wire its remove button.
 */
package app.chat.report;

import app.ui.binding2.ScreenshotBinding;

import androidx.recyclerview.widget.RecyclerView;

// ViewHolder for a photo evidence item
public final class PhotoEvidenceViewHolder extends RecyclerView.ViewHolder {

    public static final int ACTION_REMOVE;

    public final ScreenshotBinding binding;

    static {
        // ClickDispatcher kind 1 reads this before its callback.
        ACTION_REMOVE = 0;
    }

    public PhotoEvidenceViewHolder(ScreenshotBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
