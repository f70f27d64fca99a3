package app.util3

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptyStateBinding

/** [CommonUtils.updateEmptyState] as an extension: shows the empty state over [recyclerView] or the list. */
fun EmptyStateBinding.updateEmptyState(recyclerView: RecyclerView, showEmpty: Boolean) {
    CommonUtils.updateEmptyState(this, recyclerView, showEmpty)
}
