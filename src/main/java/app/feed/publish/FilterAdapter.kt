/*
 * Shows every camera filter as a square tile in a fixed list, marks the selected one with a
 * foreground drawable and passes taps to the caller's callback. A tap does not move the highlight.
 * The highlight moves only when setSelectedFilter is called, which rebinds just the old and new
 * rows. Each tile is built from an inflated layout whose three required children are looked up in
 * order, failing with the resource name of the first one absent.
 */
package app.feed.publish

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature.feed.model.FeedPublishCameraFilter
import ui.binding.MallSkeletonBinding

internal class FilterAdapter(
    private val onFilterSelected: (FeedPublishCameraFilter) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taken from the enum's entries, so a position is the filter's index in declaration order and
     * the list never changes.
     */
    private val filters = FeedPublishCameraFilter.entries.toList()
    /**
     * Starts at NONE, so that tile is highlighted before the first setSelectedFilter call.
     */
    private var selectedFilter = FeedPublishCameraFilter.NONE

    fun setSelectedFilter(filter: FeedPublishCameraFilter) {
        if (selectedFilter == filter) return
        val oldPosition = filters.indexOf(selectedFilter)
        val newPosition = filters.indexOf(filter)
        selectedFilter = filter
        // Rebinding only the two affected rows redraws the highlight; for example, moving from
        // index 0 to index 3 notifies row 0, then row 3.
        if (oldPosition >= 0) notifyItemChanged(oldPosition)
        if (newPosition >= 0 && newPosition != oldPosition) notifyItemChanged(newPosition)
    }

    override fun getItemCount(): Int = filters.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558842, parent, false)
        // Tracks the id being looked up so a missing view can be reported by name.
        var missingId = 2131362872
        val preview = ViewBindings.findChildViewById<ImageView>(view, 2131362872)
        if (preview != null) {
            missingId = 2131364668
            val label = ViewBindings.findChildViewById<TextView>(view, 2131364668)
            if (label != null) {
                missingId = 2131365267
                val overlay = ViewBindings.findChildViewById<View>(view, 2131365267)
                if (overlay != null) {
                    val binding = MallSkeletonBinding(view as FrameLayout, preview, label, overlay, 0)
                    // Width and height get the same dimension, so each tile is square whatever the
                    // layout declares.
                    val size = parent.resources.getDimensionPixelSize(2131165650)
                    (binding.root.layoutParams as RecyclerView.LayoutParams).apply {
                        width = size
                        height = size
                    }.also { binding.root.layoutParams = it }
                    return ItemBindingViewHolder(this, binding)
                }
            }
        }
        // Reached only when a lookup fails, and missingId then still holds that view's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemBindingViewHolder
        val filter = filters[position]
        val binding = itemHolder.binding
        (binding.secondChild as TextView).setText(filter.labelRes)
        filter.bindPreviewThumb(binding.firstChild as ImageView)
        val selected = itemHolder.adapter.selectedFilter == filter
        binding.root.foreground = if (selected) {
            binding.root.context.getDrawable(2131231140)
        } else {
            null
        }
        // The listener is replaced on every bind and captures this row's filter, so a recycled
        // tile never reports the filter it showed before.
        binding.root.setOnClickListener {
            itemHolder.adapter.onFilterSelected(filter)
        }
    }
}
