/*
 * Binds a list of PopMenuItem rows into a RecyclerView for a PopMenuBuilder, and each tap on a row
 * is reported through onItemClick. Each row shows a title and an optional icon. onCreateViewHolder
 * inflates the row layout and builds its binding by looking up the icon and title views.
 * onBindViewHolder then fills those views for each position.
 */
package app.base

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ReasonRowViewBinding
import com.ixrivel.service.im.data.dao.DaoUtils
import views.ViewLookup

class MenuAdapter(
    val host: PopMenuBuilder,
    val items: ArrayList<PopMenuItem>,
    val onItemClick: (PopMenuItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, which returns only BindingViewHolder, so
        // this cast holds.
        val vh = holder as BindingViewHolder
        val item = items[position]

        val textView = vh.binding.tvTitle

        textView.text = item.title

        val imageView = vh.binding.ivIcon
        
        // Rows are recycled, so both branches reset the icon visibility and the title's start
        // margin. Without the else branch, an icon-less row could keep a previous row's icon and
        // gap.
        if (item.iconRes != null) {
            imageView.visibility = View.VISIBLE
            imageView.setImageResource(item.iconRes)
            val layoutParams = textView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginStart = host.context.resources.getDimensionPixelSize(R.dimen.ui12)
            textView.layoutParams = layoutParams
        } else {
            imageView.visibility = View.GONE
            val layoutParams = textView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginStart = 0
            textView.layoutParams = layoutParams
        }

        vh.binding.root.setOnClickListener {
            onItemClick(item)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val view = DaoUtils.inflateLayout(parent, "parent", R.layout.item_reason_row, parent, false)
      // missingId is updated before each lookup, so the exception below names whichever required
      // child view was absent.
      var missingId = 2131363024
      val ivIcon = ViewLookup.findChildViewById(2131363024, view) as ImageView?
      if (ivIcon != null) {
        missingId = 2131365198
        val tvTitle = ViewLookup.findChildViewById(2131365198, view) as TextView?
        if (tvTitle != null) {
          val binding = ReasonRowViewBinding(view as LinearLayout, ivIcon, tvTitle, 0)
          return BindingViewHolder(binding)
        }
      }
      val resourceName = view.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
