package app.list

import android.view.View
import app.ui.binding.EmptyStateBinding2

/**
 * Shows the grid's empty state while the list is empty and hides it once items arrive.
 * [calculatedPageSize] is the page size the grid loads by; an empty list is empty whatever it is.
 */
internal fun List<*>.bindStateTo(emptyBinding: EmptyStateBinding2, calculatedPageSize: Int) {
    emptyBinding.container.visibility = if (isEmpty()) View.VISIBLE else View.GONE
}
