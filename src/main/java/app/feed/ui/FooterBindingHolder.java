/*
 * Row holder whose item view is the PlayerBinding's rootLayout; it keeps the binding so bind code
 * can reach the child views.
 */
package app.feed.ui;

import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.PlayerBinding;

public final class FooterBindingHolder extends RecyclerView.ViewHolder {
    public final PlayerBinding binding;

    public FooterBindingHolder(PlayerBinding playerBinding) {
        super(playerBinding.rootLayout);
        this.binding = playerBinding;
    }
}
