/*
 * Runs one deferred UI task chosen by an integer id. Each instance pairs an id with a target
 * object, and run() switches on the id, casts the target to the type that branch needs, and
 * performs one action on it, such as resizing a view, moving focus, showing the keyboard, seeking
 * a player or starting an animation. A target of the wrong type for its id throws
 * ClassCastException when run() executes. Any id outside 0 to 28 falls to the last branch, which
 * treats the target as a ChatMentionEditText.
 */
package app.location2

import android.animation.ValueAnimator
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.anim.HighlightEndListener
import app.auth2.MultiRoleHolder
import app.base.FilterPanelDialog
import app.chat.privatespace.FrameHolder
import app.chat2.VideoPreviewController
import app.feed.moments.MomentImageViewHolder
import app.main.shell.FragmentBottomInsets
import privatespace.PrivateSpaceContactsFragment
import ui.animation.AnimatorUpdateDispatcher
import ui.binding.ProductListBinding
import app.ui.support.PagerTouchInterceptor
import app.util3.KeyboardUtils
import com.ixrivel.feature.feed.ui.discover.FeedDiscoverSpiritListActivity
import com.ixrivel.feature.feed.ui.publish.FeedPublishActivity
import com.ixrivel.feature.feed.ui.publish.FeedPublishLocationActivity
import com.ixrivel.feature.feed.ui.publish.FitCenterVideoView
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceOnboardActivity
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatHistorySearchActivity
import com.ixrivel.feature.im.privatespace.ui.main.PrivateSpaceMainActivity
import com.ixrivel.feature.im.publicspace.call.ImIncomingCallActivity
import com.ixrivel.feature.im.publicspace.chat.ChatHistorySearchActivity
import com.ixrivel.feature.im.publicspace.chat.edit.ChatImageEditActivity
import com.ixrivel.feature.im.publicspace.chat.edit.ChatVideoEditActivity
import com.ixrivel.feature.im.publicspace.contact.AddFriendSearchActivity
import com.ixrivel.feature.im.publicspace.contact.PhoneContactsFriendsActivity
import com.ixrivel.feature.im.publicspace.home.ConversationGroupRenameActivity
import com.ixrivel.feature.im.publicspace.home.ImHomeSearchActivity
import com.ixrivel.feature.im.publicspace.home.ImMainFragment
import com.ixrivel.feature.im.shared.adapter.chat.ChatAdapter
import com.ixrivel.feature.im.shared.chat.mention.ChatMentionEditText

/**
 * The id selects the branch in run(), and target must be an instance of the type that branch casts
 * to.
 */
class ActionRunnable(
    val id: Int,
    val target: Any,
) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                val dialog = target as UpdateDialog
                val binding = dialog.binding
                val height = binding.labelThree.height
                // While the label has no height, for example before it is measured, the margin is
                // left as it is.
                if (height > 0) {
                    val singleLineHeight = dialog.dpToPx(2131165293)
                    val offset = dialog.dpToPx(2131165292)
                    var topMargin = dialog.dpToPx(2131165295)
                    // A wrapped title moves the brush down by its extra height
                    if (binding.labelThree.lineCount > 1) {
                        // Example: a label height of 60, a single-line height of 20 and an offset
                        // of 8 give a margin of 48, which replaces the default top margin only if
                        // it is at least as large.
                        val margin = height - singleLineHeight + offset
                        if (margin >= topMargin) topMargin = margin
                    }
                    val brush = binding.iconFour
                    val params = brush.layoutParams as FrameLayout.LayoutParams
                    params.topMargin = topMargin
                    brush.layoutParams = params
                }
            }
            // The shared reference is cleared only while it still points at this toast, so a newer
            // toast stored in ToastHelper.currentToast is not lost.
            1 -> (target as Toast).also { if (ToastHelper.currentToast?.get() === it) ToastHelper.currentToast = null }
            2 -> (target as FilterPanelDialog).syncOverlayHeight()
            3 -> KeyboardUtils.showKeyboard((target as MultiRoleHolder).value as EditText)
            4 -> (target as FragmentBottomInsets).applyBottomPaddingInternal()
            5 -> {
                val rv = target as RecyclerView
                // Walks up the view hierarchy to find out whether the list sits anywhere inside a
                // ViewPager2.
                var parent = rv.parent
                var inPager = false
                while (parent != null) {
                    if (parent is ViewPager2) { inPager = true; break }
                    parent = parent.parent
                }
                // The tag both marks the list and holds the installed interceptor, so repeated
                // runs add at most one PagerTouchInterceptor to each RecyclerView.
                if (inPager && rv.getTag(-1343225858) == null) {
                    val l = PagerTouchInterceptor(rv)
                    rv.addOnItemTouchListener(l)
                    rv.setTag(-1343225858, l)
                }
            }
            6 -> FeedDiscoverSpiritListActivity.refreshGridSpans(target as FeedDiscoverSpiritListActivity)
            7 -> (target as Animatable).start()
            8 -> {
                // Scrolls the empty view's scroll container to the vertical offset of
                // subtitleText's top edge.
                val b = target as ProductListBinding
                (b.emptyView as androidx.core.widget.NestedScrollView).scrollTo(0, b.subtitleText.top)
            }
            9 -> {
                val h = target as MomentImageViewHolder
                // The value is null when the item view is detached or its parent is not a
                // RecyclerView, and adjustItemHeight then receives null.
                val rv = h.itemView.parent as? RecyclerView
                h.adjustItemHeight(rv)
            }
            10 -> FeedPublishActivity.scrollDescriptionFieldIntoView(target as FeedPublishActivity)
            11 -> FeedPublishLocationActivity.performSearch(target as FeedPublishLocationActivity)
            12 -> (target as FitCenterVideoView).fitVideo()
            13 -> {
                val h = target as FrameHolder
                val b = h.binding
                // Makes the frame square by setting its height to its measured width.
                val side = (b.firstView as FrameLayout).width
                // A width of zero, as before measurement, leaves the height untouched.
                if (side <= 0) return
                val f: View = b.firstView as FrameLayout
                // An equal height returns early, so no layout pass is requested when nothing would
                // change.
                if (f.layoutParams.height == side) return
                f.layoutParams.height = side
                f.requestLayout()
            }
            14 -> (target as PrivateSpaceOnboardActivity).suppressAgreementToggle = false
            15 -> PrivateSpaceChatHistorySearchActivity.focusSearchInput(target as PrivateSpaceChatHistorySearchActivity)
            16 -> (target as PrivateSpaceContactsFragment).binding.tvSubtitle.visibility = View.GONE
            17 -> PrivateSpaceMainActivity.exitPrivateSpace(target as PrivateSpaceMainActivity)
            18 -> ImIncomingCallActivity.finishCall(target as ImIncomingCallActivity)
            19 -> ChatHistorySearchActivity.doSearch(target as ChatHistorySearchActivity)
            20 -> ChatImageEditActivity.showImeForEdit(target as ChatImageEditActivity)
            21 -> ChatVideoEditActivity.showImeForEdit(target as ChatVideoEditActivity)
            22 -> AddFriendSearchActivity.focusSearch(target as AddFriendSearchActivity)
            23 -> PhoneContactsFriendsActivity.scrollToTopIfLoaded(target as PhoneContactsFriendsActivity)
            24 -> {
                val activity = target as ConversationGroupRenameActivity
                activity.binding.etGroupName.requestFocus()
                // If the input method service is unavailable, the field still gains focus but no
                // keyboard is requested.
                val manager = ContextCompat.getSystemService(activity, InputMethodManager::class.java)
                manager?.showSoftInput(activity.binding.etGroupName, InputMethodManager.SHOW_IMPLICIT)
            }
            25 -> ImHomeSearchActivity.requestInputFocus(target as ImHomeSearchActivity)
            26 -> ImMainFragment.applyMastheadInsets(target as ImMainFragment)
            27 -> {
                val adapter = target as ChatAdapter
                val messageId = adapter.highlightMessageId
                // An empty id means no message is waiting to be highlighted.
                if (messageId.isEmpty()) return
                val recyclerView = adapter.recyclerView
                val position = adapter.positionOf(messageId)
                // A negative position means the message is not in the adapter. A missing
                // RecyclerView or a row that is not laid out also leaves holder null.
                val holder = if (position >= 0 && recyclerView != null) {
                    recyclerView.findViewHolderForAdapterPosition(position)
                } else {
                    null
                }
                val itemView = holder?.itemView
                if (itemView != null) {
                    // Built first so it can be handed to HighlightEndListener together with the
                    // adapter and the row.
                    val onEnd = DeferredAction(adapter, messageId, itemView, 4)
                    // Cancels any highlight still running, so at most one animator is held in
                    // adapter.highlightAnimator.
                    adapter.highlightAnimator?.cancel()
                    // Reuse the row's color background or install one to fade out
                    val drawable = itemView.background as? ColorDrawable ?: ColorDrawable(
                        if (adapter.highlightColor == Int.MIN_VALUE) {
                            ContextCompat.getColor(itemView.context, 2131099953)
                        } else {
                            adapter.highlightColor
                        }
                    ).also { itemView.background = it }
                    // Counts down from 255 to 0 over 450 ms. Each frame's value goes to
                    // AnimatorUpdateDispatcher together with the drawable.
                    val animator = ValueAnimator.ofInt(255, 0)
                    animator.duration = 450L
                    animator.addUpdateListener(AnimatorUpdateDispatcher(6, drawable))
                    animator.addListener(HighlightEndListener(adapter, itemView, onEnd))
                    // Kept on the adapter so that the next highlight can cancel it, and also
                    // tagged on the row view.
                    adapter.highlightAnimator = animator
                    itemView.setTag(2131362608, animator)
                    animator.start()
                } else {
                    // When the row is not on screen, the pending id is cleared and no animation
                    // runs. If the message exists, its row is rebound with a partial payload.
                    adapter.highlightMessageId = ""
                    if (position >= 0) adapter.notifyItemChanged(position, "payload_locate_highlight")
                }
            }
            28 -> {
                val controller = target as VideoPreviewController
                val pending = controller.pendingPositionMs
                // The pending position is cleared before it is sent, so each requested seek goes
                // out at most once.
                if (pending != null) {
                    controller.pendingPositionMs = null
                    // If the player is null, the position is dropped, but lastCommandTime is still
                    // updated.
                    controller.player?.sendCommand(5, pending)
                    controller.lastCommandTime = SystemClock.uptimeMillis()
                }
            }
            else -> (target as ChatMentionEditText).ignoreTextChange = false
        }
    }
}
