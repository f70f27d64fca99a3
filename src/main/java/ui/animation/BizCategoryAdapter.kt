package ui.animation

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrivel.feature.mall.data.BizCategory
import com.ixrivel.feature.mall.data.MERCHANT_SOLE_MAX_BIZ_CATEGORIES
import com.ixrivel.feature.mall.data.resolvedBizCategoryId

/** The business-category picker's rows: a tap toggles a category, at most five; one more calls onLimitReached. */
class BizCategoryAdapter(@JvmField val onLimitReached: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val items = mutableListOf<BizCategory>()
    @JvmField var onSelectionChanged: (Int) -> Unit = {}
    @JvmField val selectedIds = LinkedHashSet<String>()

    fun clearSelection() {
        selectedIds.clear()
        notifyDataSetChanged()
        onSelectionChanged(selectedIds.size)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = TextView(parent.context)
        val pad = (16 * parent.resources.displayMetrics.density).toInt()
        row.setPadding(pad, pad, pad, pad)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val holder = object : RecyclerView.ViewHolder(row) {}
        row.setOnClickListener {
            val index = holder.bindingAdapterPosition
            val id = items.getOrNull(index)?.resolvedBizCategoryId().orEmpty()
            if (id.isEmpty()) return@setOnClickListener
            if (!selectedIds.remove(id)) {
                if (selectedIds.size >= MERCHANT_SOLE_MAX_BIZ_CATEGORIES) {
                    onLimitReached()
                    return@setOnClickListener
                }
                selectedIds.add(id)
            }
            notifyItemChanged(index)
            onSelectionChanged(selectedIds.size)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = item.categoryName
        holder.itemView.isSelected = item.resolvedBizCategoryId() in selectedIds
    }
}
