/*
 * Shows the user's videos as grid cards in a RecyclerView, with list diffing done by
 * MineVideoGridDiff. onCreateViewHolder inflates a card, resolves each child by id and builds the
 * item binding by hand, throwing NullPointerException with the resource name if one is missing.
 * onBindViewHolder fills the cover, the like count, the optional play count, the like icon and the
 * label overlay. The constructor flags showTitle and showPlayCount decide the overlay layout and
 * whether the play count appears. Clicks go through onItemClickListener, which is read at click
 * time.
 */
package ui.mine.grid

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.location2.MediaPermissionHelper
import app.util3.CountFormatter
import com.google.android.material.card.MaterialCardView
import com.ixrivel.feature.user.ui.mine.data.MineVideoGridItem
import com.ixrivel.feature_user.R
import com.ixrivel.feature_user.databinding.ItemMineVideoGridBinding
import androidx.recyclerview.widget.ListAdapter
import views.ChildViewFinder
import java.util.Locale
import kotlin.math.roundToInt

internal class MineVideoGridAdapter(
    private val showTitle: Boolean,
    private val showPlayCount: Boolean,
) : ListAdapter<MineVideoGridItem, MineVideoGridViewHolder>(MineVideoGridDiff) {

    /**
     * Because it is read at click time, a listener set after binding still applies to cards
     * already shown.
     */
    var onItemClickListener: ((MineVideoGridItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineVideoGridViewHolder {
        // Passing the parent with attachToRoot false gives the card its layout params, and
        // RecyclerView attaches it itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mine_video_grid, parent, false)
        val ivGridCover = ChildViewFinder.find(R.id.iv_grid_cover, view) as ImageView?
            ?: missingId(view, R.id.iv_grid_cover)
        val ivGridLike = ChildViewFinder.find(R.id.iv_grid_like, view) as ImageView?
            ?: missingId(view, R.id.iv_grid_like)
        val layoutLikeCount = ChildViewFinder.find(R.id.layout_like_count, view) as LinearLayout?
            ?: missingId(view, R.id.layout_like_count)
        val layoutPlayCount = ChildViewFinder.find(R.id.layout_play_count, view) as LinearLayout?
            ?: missingId(view, R.id.layout_play_count)
        val llLabelOverlay = ChildViewFinder.find(R.id.ll_label_overlay, view) as LinearLayout?
            ?: missingId(view, R.id.ll_label_overlay)
        val tvGridDate = ChildViewFinder.find(R.id.tv_grid_date, view) as TextView?
            ?: missingId(view, R.id.tv_grid_date)
        val tvGridLikeCount = ChildViewFinder.find(R.id.tv_grid_like_count, view) as TextView?
            ?: missingId(view, R.id.tv_grid_like_count)
        val tvGridTitle = ChildViewFinder.find(R.id.tv_grid_title, view) as TextView?
            ?: missingId(view, R.id.tv_grid_title)
        val tvPlayCount = ChildViewFinder.find(R.id.tv_play_count, view) as TextView?
            ?: missingId(view, R.id.tv_play_count)
        val binding = ItemMineVideoGridBinding(
            view as MaterialCardView,
            ivGridCover,
            ivGridLike,
            layoutLikeCount,
            layoutPlayCount,
            llLabelOverlay,
            tvGridDate,
            tvGridLikeCount,
            tvGridTitle,
            tvPlayCount,
        )
        return MineVideoGridViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MineVideoGridViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            val url = item.coverUrl
            // A non-blank URL wins and is loaded with the fallback drawable given twice. A
            // non-zero coverRes comes next, and otherwise the fallback drawable is shown.
            if (!url.isNullOrBlank()) {
                MediaPermissionHelper.loadCenterCropImage(
                    root.context,
                    url,
                    ivGridCover,
                    R.drawable.im_private_space_list_photo_auth_error,
                    R.drawable.im_private_space_list_photo_auth_error,
                    true,
                )
            } else if (item.coverRes != 0) {
                ivGridCover.setImageResource(item.coverRes)
            } else {
                ivGridCover.setImageResource(R.drawable.im_private_space_list_photo_auth_error)
            }
            // Counts from 10,000 on are shown in units of ten thousand, with at most one decimal
            val likeCount = item.likeCount
            tvGridLikeCount.text = if (likeCount < 10000) {
                likeCount.toString()
            } else {
                // Rounds to one decimal of ten-thousands. 12345 gives 12.345, rounded to 12, so
                // 1.2. 19990 gives 19.99, rounded to 20, so 2.0.
                val value = (likeCount / 10000.0 * 10).roundToInt() / 10.0
                // A whole value such as 2.0 is printed without a decimal, and 1.2 keeps one digit,
                // each followed by the suffix character.
                if (value == value.toLong().toDouble()) {
                    String.format(Locale.getDefault(), "%.0f\u4e07", value)
                } else {
                    String.format(Locale.getDefault(), "%.1f\u4e07", value)
                }
            }
            // Visibility is set on every bind because holders are recycled. The text is only
            // written when the play count is shown.
            layoutPlayCount.visibility = if (showPlayCount) View.VISIBLE else View.GONE
            if (showPlayCount) {
                tvPlayCount.text = CountFormatter.formatCount(item.playCount, "W")
            }
            ivGridLike.setImageResource(
                if (item.liked) R.drawable.mine_grid_cover_like_filled
                else R.drawable.mine_grid_cover_like
            )
            // The overlay's margin params are changed in place and assigned back below, so the new
            // top margin is applied.
            val container = llLabelOverlay
            val params = container.layoutParams as MarginLayoutParams
            val margin8 = root.resources.getDimensionPixelSize(R.dimen.dimen_8)
            if (showTitle) {
                // A blank or null title hides the title view. The overlay then gets a top margin
                // of dimen_8 only when the title is visible, and 0 otherwise.
                tvGridTitle.visibility = if (item.title.isNullOrBlank()) View.GONE else View.VISIBLE
                tvGridTitle.text = item.title ?: ""
                container.visibility = View.VISIBLE
                container.gravity = Gravity.CENTER_VERTICAL
                params.topMargin = if (tvGridTitle.visibility == View.VISIBLE) margin8 else 0
                tvGridDate.visibility = View.VISIBLE
                tvGridDate.text = item.dateLabel ?: ""
            } else {
                // Without titles, the title and date are hidden and the overlay keeps only its
                // end-aligned content.
                tvGridTitle.visibility = View.GONE
                tvGridDate.visibility = View.GONE
                container.visibility = View.VISIBLE
                container.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                params.topMargin = 0
            }
            container.layoutParams = params
            // The listener is replaced on every bind, so it captures the item now at this
            // position.
            holder.itemView.setOnClickListener { onItemClickListener?.invoke(item) }
        }
    }

    /**
     * Returns Nothing, so each lookup above yields a non-null view.
     */
    private fun missingId(view: View, id: Int): Nothing {
        throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(id)}",
        )
    }
}
