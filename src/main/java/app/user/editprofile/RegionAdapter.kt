package app.user.editprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixrivel.feature.user.R

/**
 * Lists the region rows; a tap reports the row's position. A row shows its status only when it
 * has one, and a divider only when a row follows.
 */
class RegionAdapter(private val onItemClick: (Int) -> Unit) : RecyclerView.Adapter<RegionAdapter.Holder>() {
    var items: List<RegionItem> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.user_region_row_name)!!
        val status: TextView = view.findViewById(R.id.user_region_row_status)!!
        val divider: View = view.findViewById(R.id.user_region_row_divider)!!
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.user_item_region_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.status.text = item.status
        holder.status.isVisible = item.status != null
        holder.divider.isVisible = item.hasNext
        holder.itemView.setOnClickListener { onItemClick(holder.bindingAdapterPosition) }
    }
}
