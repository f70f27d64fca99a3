package app.emojipicker

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat2.ChatMorePanelActionItem
import com.ixrivel.feature.im.R

/**
 * One page of the chat's more panel: each cell shows an action's icon (tinted when iconTint is set)
 * and label from cellLayout; a tap hands the action id to onClick. A null entry is an empty cell.
 */
class EmojiGridAdapter(
    private val items: List<Any?>,
    private val cellLayout: Int,
    private val iconTint: Int?,
    private val onClick: (Any?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(cellLayout, parent, false)) {}

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cell = holder.itemView
        val item = items[position] as? ChatMorePanelActionItem
        if (item == null) {
            cell.visibility = View.INVISIBLE
            cell.setOnClickListener(null)
            return
        }
        cell.visibility = View.VISIBLE
        cell.findViewById<ImageView>(R.id.iv_more_action_icon)?.let { icon ->
            icon.setImageResource(item.iconRes)
            ImageViewCompat.setImageTintList(icon, iconTint?.let { ColorStateList.valueOf(it) })
        }
        cell.findViewById<TextView>(R.id.tv_more_action_label)?.setText(item.labelRes)
        cell.setOnClickListener { onClick(item.id) }
    }
}
