/*
 * ViewHolder that keeps a row's ReasonRowViewBinding and the click handler that ToolAdapter wires
 * to the row in onBindViewHolder.
 */
package mall.tools;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.ReasonRowViewBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ToolItemHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final ReasonRowViewBinding binding;
    public final Function1 onItemClick;

    public ToolItemHolder(ReasonRowViewBinding reasonRowViewBinding, Function1 function1) {
        super(reasonRowViewBinding.root);
        // A null handler is rejected here with an exception, rather than failing later when the
        // row is tapped.
        Intrinsics.checkNotNullParameter(function1, "onItemClick");
        this.binding = reasonRowViewBinding;
        this.onItemClick = function1;
    }
}
