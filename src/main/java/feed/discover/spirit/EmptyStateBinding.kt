package feed.discover.spirit

import android.view.View
import app.ui.binding.EmptyStateBinding2

/**
 * Shows or hides a grid's empty view (inflated over the grid by `inflateScrollBinding`): hidden
 * while the first page loads, shown when the list came back empty.
 */
object EmptyStateBinding {

    fun setLoading(binding: EmptyStateBinding2) {
        binding.container.visibility = View.GONE
    }

    fun setEmpty(binding: EmptyStateBinding2) {
        binding.container.visibility = View.VISIBLE
    }
}
