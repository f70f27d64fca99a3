package app.user.editprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.ui.OptionViewHolder
import app.ui.binding.BannerBinding

/**
 * Lists the option strings of the edit-profile option screen and marks the selected one; a tap
 * selects its row and calls onSelectionChanged.
 */
class OptionListAdapter(private val onSelectionChanged: () -> Unit) : RecyclerView.Adapter<OptionViewHolder>() {
    var options: List<String> = emptyList()
    var selected: String = ""

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionViewHolder(BannerBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        val binding = holder.binding
        (binding.titleView as TextView).text = option
        binding.checkIcon.visibility = if (option == selected) View.VISIBLE else View.GONE
        binding.divider.visibility = if (position < options.lastIndex) View.VISIBLE else View.GONE
        binding.itemLayout.setOnClickListener {
            selected = option
            notifyDataSetChanged()
            onSelectionChanged()
        }
    }
}
