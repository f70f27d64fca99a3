package ui.mine.grid

import androidx.recyclerview.widget.DiffUtil
import com.ixrivel.feature.user.ui.mine.data.MineVideoGridItem

/** A cell is the same video when its id matches; its content when the whole item is equal. */
internal object MineVideoGridDiff : DiffUtil.ItemCallback<MineVideoGridItem>() {
    override fun areItemsTheSame(oldItem: MineVideoGridItem, newItem: MineVideoGridItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MineVideoGridItem, newItem: MineVideoGridItem): Boolean =
        oldItem == newItem
}
