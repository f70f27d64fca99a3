/*
 * Shows the private space album as a grid of section header rows and media tiles, with spanCount
 * fixed at 3 and headers spanning all columns. Callers fill items, set selectionMode and
 * selectedIds, and must tell the adapter to refresh, since nothing here calls notify. Each
 * position's view type picks the holder, and binding casts to that holder. Taps on a tile and on
 * its check icon go to the two optional callbacks, with the photo.
 */
package app.chat.privatespace

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.location2.MediaPermissionHelper
import app.privatespace.album.DisplayItem
import app.privatespace.album.MediaItem
import app.privatespace.album.SectionHeaderItem
import app.ui.binding2.ItemPrivateSpaceAlbumMediaBinding
import com.ixrivel.feature.im.privatespace.model.PrivateSpacePhotoItem
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceMediaType
import java.io.File
import java.util.Locale

class PrivateSpaceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable; changing it without notifying the adapter leaves the shown rows and
     * their view types out of step.
     */
    val items = ArrayList<DisplayItem>()
    var selectionMode = false
    /**
     * Matched by photo id when a tile is bound, so a new set shows only on rows that are bound
     * again.
     */
    var selectedIds: Set<String> = emptySet()
    var onItemClick: ((PrivateSpacePhotoItem) -> Unit)? = null
    var onCheckClick: ((PrivateSpacePhotoItem) -> Unit)? = null

    val spanCount: Int
        get() = 3

    /**
     * An expression when with no else compiles only while these are DisplayItem's only subtypes,
     * so a new subtype must be handled here.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is SectionHeaderItem -> VIEW_TYPE_HEADER
        is MediaItem -> VIEW_TYPE_MEDIA
    }

    override fun getItemCount(): Int = items.size

    /** A section header takes the whole row, a tile one column. */
    fun getSpanSize(position: Int): Int = if (items[position] is SectionHeaderItem) spanCount else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> TextHolder(
                inflater.inflate(R.layout.item_private_space_section_header, parent, false) as TextView
            )
            else -> FrameHolder(
                ItemPrivateSpaceAlbumMediaBinding.bind(
                    inflater.inflate(R.layout.card_guide_cluster, parent, false)
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts assume the holder was made for this item's type; an item swapped from header
        // to media without a notify fails here.
        when (val item = items[position]) {
            is SectionHeaderItem -> (holder as TextHolder).label.text = item.title
            is MediaItem -> (holder as FrameHolder).bind(
                item = item,
                selectionMode = selectionMode,
                selected = item.item.id in selectedIds,
                onItemClick = onItemClick,
                onCheckClick = onCheckClick,
            )
        }
    }

    private class TextHolder(
        val label: TextView,
    ) : RecyclerView.ViewHolder(label)

    private inner class FrameHolder(
        private val binding: ItemPrivateSpaceAlbumMediaBinding,
    ) : RecyclerView.ViewHolder(binding.cardView) {
        fun bind(
            item: MediaItem,
            selectionMode: Boolean,
            selected: Boolean,
            onItemClick: ((PrivateSpacePhotoItem) -> Unit)?,
            onCheckClick: ((PrivateSpacePhotoItem) -> Unit)?,
        ) {
            val photo = item.item
            // Width is set to fill the column and height to wrap, then set again from a posted
            // runnable that runs after this bind returns.
            binding.cardView.updateLayoutParams<ViewGroup.LayoutParams> {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.cardView.post {
                binding.cardView.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            MediaPermissionHelper.loadImageWithTransform(binding.cardView.context, File(photo.localPath), binding.ivPhoto, 8, 0, 0)
            val isVideo = photo.mediaType == PrivateSpaceMediaType.VIDEO
            binding.layoutVideoDuration.isVisible = isVideo
            // The duration text is written only for videos; a recycled holder keeps its old text
            // on a photo tile, where the duration container is hidden.
            if (isVideo) {
                // Milliseconds are floored to whole seconds and negatives clamp to 0: 125400 ms
                // gives 125 s, shown as 02:05. Minutes are not capped, so 3725 s shows 62:05.
                val durationSeconds = (photo.durationMs / 1000L).coerceAtLeast(0L)
                binding.textView.text = String.format(
                    Locale.CHINA,
                    "%02d:%02d",
                    durationSeconds / 60,
                    durationSeconds % 60,
                )
            }
            // The check icon shows only in selection mode and the overlay only when the tile is
            // also selected; the icon image is set even while hidden.
            binding.ivCheck.isVisible = selectionMode
            binding.viewSelectedOverlay.isVisible = selectionMode && selected
            binding.ivCheck.setImageResource(
                if (selected) R.drawable.ic_photo_selected else R.drawable.ic_photo_unselected
            )
            // A tap on the card goes to onItemClick, in selection mode as well. A tap on the check
            // icon goes to onCheckClick.
            binding.cardView.setOnClickListener {
                onItemClick?.invoke(photo)
            }
            binding.ivCheck.setOnClickListener {
                onCheckClick?.invoke(photo)
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0

        private const val VIEW_TYPE_MEDIA = 1
    }
}
