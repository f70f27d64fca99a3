package common

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.base.CoreShareSheetOption
import app.base.ShareChannel
import app.base.ShareSheetDialog

/**
 * Shows the core share sheet (ShareSheetDialog) with the in-app chat channel and hands the chosen
 * channel to [onChannel]. While a sheet with the same tag is showing, a second call does nothing.
 */
fun FragmentActivity.showShareSheet(
    options: List<CoreShareSheetOption> = listOf(
        CoreShareSheetOption(ShareChannel.IXRIVEL_CHAT, 2131232144, getString(2131951984)),
    ),
    onChannel: (ShareChannel) -> Unit,
) {
    if (supportFragmentManager.findFragmentByTag("CoreShareSheetDialog") != null) return
    require(options.isNotEmpty()) { "options must not be empty" }
    val dialog = ShareSheetDialog()
    // Three parallel arrays, index i describing option i.
    dialog.arguments = bundleOf(
        "channel_ids" to options.map { it.channel.id }.toTypedArray(),
        "channel_labels" to options.map { it.label.toString() }.toTypedArray(),
        "channel_icon_res_ids" to options.map { it.iconRes }.toIntArray(),
    )
    dialog.onChannelSelected = onChannel
    dialog.show(supportFragmentManager, "CoreShareSheetDialog")
}
