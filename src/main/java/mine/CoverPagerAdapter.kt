package mine

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.mine.MediaItem

/**
 * Pages of the profile cover pager (the mine tab's header and a friend's profile). Each page is
 * one full-size image: it shows [placeholderRes] until [bindPage] loads the page into it, and a
 * tap on it reports its position to [onPageClick].
 */
class CoverPagerAdapter(
    private val placeholderRes: Int,
    private val bindPage: (ImageView, MediaItem, Int) -> Unit,
    private val onPageClick: (Int) -> Unit,
) : ListAdapter<MediaItem, CoverPagerAdapter.PageHolder>(PageDiff) {

    class PageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val imageView = ImageView(parent.context)
        // ViewPager2 requires pages that fill the pager.
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return PageHolder(imageView)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = getItem(position)
        holder.imageView.setImageResource(placeholderRes)
        holder.imageView.setOnClickListener {
            // The holder may have moved since binding, so the current position is reported.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) onPageClick(current)
        }
        bindPage(holder.imageView, page, position)
    }

    /** Pages are values (ImageItem and VideoItem compare by their url / ref). */
    private object PageDiff : DiffUtil.ItemCallback<MediaItem>() {
        override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem) = oldItem == newItem

        override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem) = oldItem == newItem
    }
}
