/*
 * Builds the location screen's binding by inflating its layout unattached and checking three
 * required children in order: the search input, the result list and the title bar. The first
 * missing one ends the chain, and its resource name goes into the thrown message. The title bar is
 * bound only as a check and is not kept.
 */
package app.feed.publish

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.IncludeTitleBarBinding
import com.ixrivel.core.widget.SearchEditText
import com.ixrivel.feature_feed.databinding.ActivityFeedPublishLocationBinding

/**
 * Inflates [ActivityFeedPublishLocationBinding] and fails with the resource name of the first
 * required view that is missing.
 */
internal object LocationInflater : (LayoutInflater) -> ActivityFeedPublishLocationBinding {
    override fun invoke(inflater: LayoutInflater): ActivityFeedPublishLocationBinding {
        val root = inflater.inflate(2131558461, null, false)
        // Set before each lookup, so on failure it still holds the absent view's id; a missing
        // result list leaves it at the list's id.
        var missingId = 2131362375
        val searchInput = ViewBindings.findChildViewById<SearchEditText>(root, 2131362375)
        if (searchInput != null) {
            missingId = 2131363992
            val resultList = ViewBindings.findChildViewById<RecyclerView>(root, 2131363992)
            if (resultList != null) {
                missingId = 2131364326
                val titleBarView = ViewBindings.findChildViewById<View>(root, 2131364326)
                if (titleBarView != null) {
                    // Binding the title bar only checks its own children.
                    IncludeTitleBarBinding.bind(titleBarView)
                    // The root cast assumes a ConstraintLayout top element; anything else throws
                    // ClassCastException.
                    return ActivityFeedPublishLocationBinding(
                        root as ConstraintLayout,
                        searchInput,
                        resultList,
                    )
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
