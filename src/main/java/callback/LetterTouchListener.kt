package callback

import android.view.View
import app.chat.mention.ChatMentionMember
import app.chat.mention.ChatMentionSection
import app.chat.mention.MentionPickerDialog
import app.dispatch4.DispatchRunnable
import app.feed.city.LetterHeader
import app.location2.OnTouchingLetterChangedListener
import com.ixrivel.feature.feed.ui.discover.city.FeedDiscoverCitySwitchActivity
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceContactItem
import com.ixrivel.feature.im.publicspace.contact.ContactsActivity
import privatespace.PrivateSpaceContactsFragment

/**
 * The side bar's R8-merged touch switch, kept whole as SideBar's dispatchTouchEvent had it: kind
 * picks the owner (0 city picker, 1 private-space contacts, 2 contacts, else the mention picker).
 * SideBar now hands each letter (and "" on release) to its listener; the private-space contacts
 * tab holds its own case as a lambda.
 */
class LetterTouchListener(@JvmField val kind: Int, @JvmField val owner: Any) : OnTouchingLetterChangedListener {

    override fun onTouchingLetterChanged(letter: String) {
        val callback = this
        if (letter.isNotEmpty()) {
            // 按监听来源显示字母气泡并滚动到对应分组
            when (callback.kind) {
              0 -> {
                val activity = owner as FeedDiscoverCitySwitchActivity
                // Headers are matched case-insensitively.
                val position = activity.adapter.a().indexOfFirst {
                  it is LetterHeader && it.letter.equals(letter, ignoreCase = true)
                }
                if (position >= 0) {
                  activity.layoutManager.scrollToPositionWithOffset(position, 0)
                }
              }
              1 -> {
                val fragment = owner as PrivateSpaceContactsFragment
                if (letter == "↑") {
                  // A hide posted by an earlier release is cancelled so the bubble doesn't vanish
                  // mid-drag.
                  fragment.binding.letterBubble.removeCallbacks(fragment.hideLetterBubbleRunnable)
                  fragment.binding.letterBubble.visibility = View.GONE
                  fragment.binding.sideBar.clearSelection()
                } else {
                  fragment.binding.letterBubble.removeCallbacks(fragment.hideLetterBubbleRunnable)
                  fragment.binding.letterBubble.text = letter
                  fragment.binding.letterBubble.visibility = View.VISIBLE
                  fragment.binding.letterBubble.post(DispatchRunnable(19, fragment, letter))
                }
                var position = -1
                if (letter == "↑") {
                  // "↑" scrolls to the top row.
                  position = 0
                } else {
                  for (i in 0 until fragment.adapter.itemCount) {
                    val item = fragment.adapter.getItem(i)
                    if (item is PrivateSpaceContactItem.SectionHeader && item.letter == letter) {
                      position = i
                      break
                    }
                  }
                }
                if (position != -1) {
                  fragment.layoutManager.scrollToPositionWithOffset(position, 0)
                }
              }
              2 -> {
                val activity = owner as ContactsActivity
                if (letter == "↑") {
                  activity.binding.letterBubble.removeCallbacks(activity.hideLetterBubbleRunnable)
                  activity.binding.letterBubble.visibility = View.GONE
                  activity.binding.sideBar.clearSelection()
                } else {
                  activity.showLetterBubble(letter)
                }
                val position = activity.findPositionByLetter(letter)
                if (position != -1) {
                  activity.layoutManager.scrollToPositionWithOffset(position, 0)
                }
              }
              else -> {
                val dialog = owner as MentionPickerDialog
                if (letter == "↑") {
                  dialog.binding.letterBubble.removeCallbacks(dialog.hideLetterBubbleRunnable)
                  dialog.binding.letterBubble.visibility = View.GONE
                  dialog.binding.sideBar.clearSelection()
                  dialog.layoutManager.scrollToPositionWithOffset(0, 0)
                } else {
                  dialog.binding.letterBubble.removeCallbacks(dialog.hideLetterBubbleRunnable)
                  dialog.binding.letterBubble.text = letter
                  dialog.binding.letterBubble.visibility = View.VISIBLE
                  var position = -1
                  for (i in 0 until dialog.adapter.itemCount) {
                    // Either a section header or a member with that sortLetter matches. The first
                    // match wins.
                    val matches = when (val item = dialog.adapter.getItem(i)) {
                      is ChatMentionSection -> item.letter == letter
                      is ChatMentionMember -> item.sortLetter == letter
                      else -> false
                    }
                    if (matches) {
                      position = i
                      break
                    }
                  }
                  if (position >= 0) {
                    dialog.layoutManager.scrollToPositionWithOffset(position, 0)
                  }
                }
              }
            }
        } else {
            // 松手后延迟隐藏字母气泡
            when (callback.kind) {
              // Kind 0 shows no bubble, so there is nothing to hide.
              0 -> {}
              1 -> {
                val fragment = owner as PrivateSpaceContactsFragment
                // Hides the bubble 500 ms after release. The next touch removes this callback again.
                fragment.binding.letterBubble.postDelayed(fragment.hideLetterBubbleRunnable, 500L)
              }
              2 -> {
                val activity = owner as ContactsActivity
                activity.binding.letterBubble.postDelayed(activity.hideLetterBubbleRunnable, 500L)
              }
              else -> {
                val dialog = owner as MentionPickerDialog
                dialog.binding.letterBubble.postDelayed(dialog.hideLetterBubbleRunnable, 500L)
              }
            }
        }
    }
}
