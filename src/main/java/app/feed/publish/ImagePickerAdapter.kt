package app.feed.publish

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixrivel.feature.feed.R

/**
 * The image tab's media grid: the picked images, or the one picked video, followed by an add
 * tile while more media can be added (no video and fewer than [MAX_IMAGES] images). Each picked
 * cell has a remove button; a tap on the add tile calls onRootClick. The screen fills [items] and
 * [videoUri] and notifies.
 */
class ImagePickerAdapter(
    private val onRootClick: () -> Unit,
    private val onRemoveImage: (Uri) -> Unit,
    private val onRemoveVideo: () -> Unit,
) : RecyclerView.Adapter<ImagePickerAdapter.MediaHolder>() {

    val items: MutableList<Uri> = mutableListOf()

    var videoUri: Uri? = null

    private fun mediaCount(): Int = if (videoUri != null) 1 else items.size

    private fun showsAddTile(): Boolean = videoUri == null && items.size < MAX_IMAGES

    override fun getItemCount(): Int = mediaCount() + if (showsAddTile()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_publish_media, parent, false)
        return MediaHolder(view)
    }

    override fun onBindViewHolder(holder: MediaHolder, position: Int) {
        val video = videoUri
        if (position >= mediaCount()) {
            holder.media.setImageDrawable(null)
            holder.add.isVisible = true
            holder.play.isVisible = false
            holder.remove.isVisible = false
            holder.itemView.setOnClickListener { onRootClick() }
            holder.remove.setOnClickListener(null)
            return
        }
        val uri = video ?: items[position]
        holder.add.isVisible = false
        holder.play.isVisible = video != null
        holder.remove.isVisible = true
        Glide.with(holder.media).load(uri).centerCrop().into(holder.media)
        holder.itemView.setOnClickListener(null)
        holder.remove.setOnClickListener {
            if (video != null) onRemoveVideo() else onRemoveImage(uri)
        }
    }

    class MediaHolder(view: View) : RecyclerView.ViewHolder(view) {
        val media: ImageView = requireNotNull(view.findViewById(R.id.iv_publish_media))
        val add: ImageView = requireNotNull(view.findViewById(R.id.iv_publish_media_add))
        val play: ImageView = requireNotNull(view.findViewById(R.id.iv_publish_media_play))
        val remove: ImageView = requireNotNull(view.findViewById(R.id.iv_publish_media_remove))
    }

    private companion object {
        const val MAX_IMAGES = 9
    }
}
