package preview

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.oss.OssAccessHelper
import com.bumptech.glide.Glide

/** The chat image preview's pages: the thumbnail shows until the full image loads; tap and long press go to the callbacks. */
class ImagePreviewAdapter(
    private val urls: MutableList<String>,
    private val thumbUrls: List<String>,
    private val onTap: () -> Unit,
    private val onLongPress: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = urls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val page = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        return object : RecyclerView.ViewHolder(page) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val page = holder.itemView as ImageView
        val thumb = thumbUrls.getOrNull(position).orEmpty()
        val request = Glide.with(page).load(OssAccessHelper.toGlideModel(urls[position]))
        (if (thumb.isEmpty()) request else request.thumbnail(Glide.with(page).load(OssAccessHelper.toGlideModel(thumb)))).into(page)
        page.setOnClickListener { onTap() }
        page.setOnLongClickListener { onLongPress(); true }
    }

    /** Shows the signed or edited image at [position] in place of the raw ref. */
    fun updateHdUrl(position: Int, url: String) {
        if (position !in urls.indices) return
        urls[position] = url
        notifyItemChanged(position)
    }
}
