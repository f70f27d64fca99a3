/*
 * Adapts several unrelated callbacks to one single-argument function type. The kind code chosen at
 * construction decides which receiver cast and action run.
 */
package app.im.conversationgroup

import android.net.Uri
import app.mainguide.NavClickListener
import com.ixrivel.feature.im.publicspace.home.ConversationGroupSettingsActivity
import com.ixrivel.feature_im.databinding.LayoutImMessageListHeaderBinding
import app.chat.time.ImTimeFormatter

private class GroupCallbackReference(
    private val kind: Int,
    private val receiver: Any,
) : (Any?) -> Any? {
    /**
     * Kind, receiver and argument must agree, or a cast throws. Kinds 1 to 4 forward a picked
     * avatar Uri, 5 wires the list header, and 0 plus every unlisted kind format a time string.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (receiver as ContactClickListener).formatListTime2(p1 as String)
        1, 2 -> (receiver as ConversationGroupSettingsActivity).onAvatarPicked(p1 as Uri)
        3, 4 -> (receiver as CreateGroupSheet).onAvatarPicked(p1 as Uri)
        5 -> {
            setupHeaderEntries(receiver as ImMainFragment2, p1 as LayoutImMessageListHeaderBinding)
            Unit
        }
        else -> (receiver as ConversationListViewModel).formatListTime2(p1 as String)
    }

    /**
     * Gives the four entries fixed NavClickListener codes from 9 to 12, with the fourth entry
     * getting 9. It then draws badges from a single headerState snapshot, so later header changes
     * do not reach this binding.
     */
    private fun setupHeaderEntries(fragment: ImMainFragment2, binding: LayoutImMessageListHeaderBinding) {
        binding.fourthEntry.setOnClickListener(NavClickListener(9))
        binding.thirdEntry.setOnClickListener(NavClickListener(10))
        binding.secondEntry.setOnClickListener(NavClickListener(11))
        binding.firstEntry.setOnClickListener(NavClickListener(12))
        val header = fragment.getViewModel().headerState.value
        fragment.bindBadgeCounts(header.firstCount, header.secondCount, header.thirdCount, binding)
    }

    private fun ContactClickListener.formatListTime2(p1: String): String =
        ImTimeFormatter.formatImTime(context, p1)

    /**
     * Matches the extension above, except that it formats with the view model's appContext.
     */
    private fun ConversationListViewModel.formatListTime2(ms: String): String =
        ImTimeFormatter.formatImTime(appContext, ms)
}
