/*
 * Builds the home search binding by hand. It inflates the layout without a parent, looks up each
 * required child view by ID, and throws on the first missing one with that view's resource name.
 * The nested empty-state view is bound through its own binding class, and then the views are
 * passed to the binding constructor.
 */
package app.im.conversationgroup

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptyStateBinding
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ActivityImHomeSearchBinding

internal object ImHomeSearchBindingInflater : (LayoutInflater) -> ActivityImHomeSearchBinding {
    override fun invoke(inflater: LayoutInflater): ActivityImHomeSearchBinding {
        // With a null parent and attachToRoot false, this returns the layout's root view
        // unattached, so the caller must place it in a window or container.
        val root = inflater.inflate(R.layout.activity_im_home_search, null, false)
        val searchInput = root.findViewById<EditText>(R.id.search_input) ?: missingView(root, R.id.search_input)
        val clearIcon = root.findViewById<ImageView>(R.id.clear_icon) ?: missingView(root, R.id.clear_icon)
        val quickEmptyStateView = root.findViewById<View>(R.id.quick_empty_state_view) ?: missingView(root, R.id.quick_empty_state_view)
        val quickEmptyStateBinding = EmptyStateBinding.bind(quickEmptyStateView)
        // Required in the layout, but not kept in the binding.
        root.findViewById<LinearLayout>(R.id.quick_recent_search_layout) ?: missingView(root, R.id.quick_recent_search_layout)
        val quickRefreshRecycler = root.findViewById<RecyclerView>(R.id.quick_refresh_recycler) ?: missingView(root, R.id.quick_refresh_recycler)
        val quickResultView = root.findViewById<View>(R.id.quick_result_view) ?: missingView(root, R.id.quick_result_view)
        val quickResultTitle = root.findViewById<TextView>(R.id.quick_result_title) ?: missingView(root, R.id.quick_result_title)
        return ActivityImHomeSearchBinding(
            root as LinearLayout,
            searchInput,
            clearIcon,
            quickEmptyStateBinding,
            quickRefreshRecycler,
            quickResultView,
            quickResultTitle,
        )
    }

    /**
     * Returns Nothing, so it can sit to the right of ?: and keep each lookup result non-null.
     */
    private fun missingView(root: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
}
