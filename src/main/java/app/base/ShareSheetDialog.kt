/*
 * Shows a bottom sheet of share channels and reports the one the user taps. initView rebuilds the
 * channel row from three parallel argument arrays, inflating and checking one item view per
 * option. A tap only records selectedChannel and dismisses. onDismiss then delivers and clears the
 * choice, so closing the sheet any other way produces no callback.
 */
package app.base

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.DialogCoreShareSheetBinding
import views.ViewLookup

class ShareSheetDialog : BaseBottomSheetFragment<DialogCoreShareSheetBinding>(
    inflate = ShareSheetBindingInflater
) {
    var selectedChannel: ShareChannel? = null

    var onChannelSelected: ((ShareChannel) -> Unit)? = null

    override fun initView() {
        setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        val args = requireArguments()
        // Options are built from parallel arrays. If any of the three is missing, there are no
        // options and the row stays empty.
        val options: List<CoreShareSheetOption> = run {
            val channelIds = args.getStringArray("channel_ids") ?: return@run emptyList()
            val labels = args.getStringArray("channel_labels") ?: return@run emptyList()
            val iconRes = args.getIntArray("channel_icon_res_ids") ?: return@run emptyList()
            // Only indices present in all three arrays are used. For example, three ids, two
            // labels and three icons yield two options.
            val count = minOf(channelIds.size, minOf(labels.size, iconRes.size))
            List(count) { index ->
                CoreShareSheetOption(
                    ShareChannel.entries.firstOrNull { it.id == channelIds[index] }
                        ?: ShareChannel.IXRIVEL_CHAT,
                    iconRes[index],
                    labels[index]
                )
            }
        }

        val root = binding.layoutChannels
        // Existing children are removed first, so a repeated initView does not duplicate items.
        root.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        options.forEachIndexed { index, option ->
            val itemView = inflater.inflate(R.layout.dialog_share_sheet_item, root, false)
            // As in the binding inflaters, id records the view being looked up, so the exception
            // below names the first missing child of this item.
            var id = R.id.image_icon
            val image = ViewLookup.findChildViewById(R.id.image_icon, itemView) as ImageView?
            if (image != null) {
                id = R.id.text_badge
                val badge = ViewLookup.findChildViewById(R.id.text_badge, itemView) as TextView?
                if (badge != null) {
                    id = R.id.text_label
                    val text = ViewLookup.findChildViewById(R.id.text_label, itemView) as TextView?
                    if (text != null) {
                        id = R.id.view_icon_frame
                        if ((ViewLookup.findChildViewById(R.id.view_icon_frame, itemView) as FrameLayout?) != null) {
                            val item = itemView as LinearLayout
                            text.text = option.label
                            badge.visibility = View.GONE
                            image.visibility = View.VISIBLE
                            image.setImageResource(
                                when (option.channel) {
                                    ShareChannel.WECHAT -> R.drawable.ic_weixin_share
                                    ShareChannel.MOMENTS -> R.drawable.ic_pengyouquan_share
                                    ShareChannel.IXRIVEL_CHAT -> R.drawable.ic_chat_share
                                }
                            )
                            item.setOnClickListener {
                                // The choice is delivered from onDismiss.
                                selectedChannel = option.channel
                                dismiss()
                            }

                            val params = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // The first item gets no start margin and each later one gets
                            // margin_6, which spaces items only between neighbours.
                            if (index > 0) {
                                params.marginStart = resources.getDimensionPixelSize(R.dimen.margin_6)
                            }
                            root.addView(item, params)
                            // A fully bound item skips the throw below and moves on to the next
                            // option.
                            return@forEachIndexed
                        }
                    }
                }
            }
            val missingId = itemView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The channel is read and cleared before the callback runs. A later dismiss without a new
        // tap then delivers nothing, and each tap is reported at most once.
        super.onDismiss(dialog)
        val channel = selectedChannel
        selectedChannel = null
        if (channel != null) onChannelSelected?.invoke(channel)
    }
}
