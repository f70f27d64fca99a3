/*
 * ViewHolder for a ReasonRowViewBinding row whose root click goes through a ClickDispatcher built
 * with this holder and the given BizCategoryAdapter.
 */
package mall.tools;

import app.chat.privatespace.ClickDispatcher;
import app.ui.binding.ReasonRowViewBinding;
import ui.animation.BizCategoryAdapter;

import androidx.recyclerview.widget.RecyclerView;

public final class ToolClickHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final ReasonRowViewBinding binding;

    public ToolClickHolder(BizCategoryAdapter animationCallback, ReasonRowViewBinding reasonRowViewBinding) {
        super(reasonRowViewBinding.root);
        this.binding = reasonRowViewBinding;
        // The listener is set once at construction, so it stays on the root across every rebind of
        // this holder.
        reasonRowViewBinding.root.setOnClickListener(new ClickDispatcher(24, this, animationCallback));
    }
}
