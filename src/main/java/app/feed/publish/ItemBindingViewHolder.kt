package app.feed.publish

import androidx.recyclerview.widget.RecyclerView
import ui.binding.MallSkeletonBinding

/**
 * One filter cell of FilterAdapter; keeps its adapter so a bind can read the current selection.
 */
internal class ItemBindingViewHolder(
    val adapter: FilterAdapter,
    val binding: MallSkeletonBinding,
) : RecyclerView.ViewHolder(binding.root)
