package ui.mine.grid

import androidx.recyclerview.widget.RecyclerView
import com.ixrivel.feature_user.databinding.ItemMineVideoGridBinding

/** Row of [MineVideoGridAdapter]; the adapter binds through [binding]. */
internal class MineVideoGridViewHolder(
    val binding: ItemMineVideoGridBinding,
) : RecyclerView.ViewHolder(binding.root)
