package app.im.conversationgroup

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixrivel.feature_im.databinding.LayoutImMessageListHeaderBinding

/**
 * The one-row header above the conversation list. binding holds the header once its view exists,
 * so badge counts that arrive later are applied to it; onBound wires each new header view.
 */
class ImMessageListHeaderAdapter(
    private val onBound: (LayoutImMessageListHeaderBinding) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var binding: LayoutImMessageListHeaderBinding? = null

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_im_message_list_header, parent, false) as LinearLayout
        val header = LayoutImMessageListHeaderBinding(
            root,
            root.findViewById(R.id.firstEntry),
            root.findViewById(R.id.secondEntry),
            root.findViewById(R.id.thirdEntry),
            root.findViewById(R.id.fourthEntry),
            root.findViewById(R.id.firstBadge),
            root.findViewById(R.id.secondBadge),
            root.findViewById(R.id.thirdBadge),
        )
        binding = header
        onBound(header)
        return object : RecyclerView.ViewHolder(root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}
