/*
 * Handles clicks for many screens (emoji variant popups, feed, publishing, chat lists and several
 * dialogs) through a single View.OnClickListener that branches on actionType. target and payload
 * are untyped and are cast in each branch, so whoever creates the listener must pass the types
 * that its actionType expects, or onClick throws a ClassCastException. Most branches forward
 * payload to a callback or method on target. Some first update selection state or dismiss a
 * dialog.
 */
package app.emojipicker

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji2.emojipicker.EmojiView

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrivel.app.MainActivity
import com.ixrivel.feature.feed.model.FeedPublishCameraFilter
import com.ixrivel.feature.feed.model.FeedPublishLocation
import com.ixrivel.feature.feed.model.FeedPublishProduct
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem
import com.ixrivel.feature.im.adapter.chat.ChatHistorySearchAdapter
import com.ixrivel.feature.im.adapter.chat.PickLocationPoiAdapter
import com.ixrivel.feature.im.adapter.home.ConversationGroupDetailAdapter
import com.ixrivel.feature.im.adapter.home.ImHomeSearchAdapter
import com.ixrivel.feature.im.adapter.home.ImMainAdapter
import com.ixrivel.feature.im.model.ChatHistorySearchItem
import com.ixrivel.feature.im.model.ImHomeSearchItem
import com.ixrivel.feature.im.model.ImMessage
import com.ixrivel.feature.im.privatespace.adapter.PrivateSpaceAlbumAdapter
import com.ixrivel.feature.im.privatespace.adapter.PrivateSpaceChatHistorySearchAdapter
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceAlbumItem
import app.main.BottomTab
import app.feed.publish.FilterAdapter
import app.feed.publish.ProductAdapter
import app.feed.publish.LocationAdapter
import app.feed.moments.MomentImageViewHolder
import app.feed.moments.DisplayImageKey
import app.feed.ui.MoreMenuContext
import app.groupapply.MembersAdapter
import app.groupapply.ContactsAdapter2
import app.groupapply.Member
import app.base.OptionsBottomSheetFragment
import app.base.FilterPanelDialog
import app.base.ShareSheetDialog
import app.base.MenuAdapter
import app.base.PopMenuItem
import app.base.CoreBottomActionSheetOption
import app.base.CoreFilterOption
import app.base.CoreShareSheetOption
import app.format.TeenModeDialog
import app.location.PickLocationPoiItem
import app.util3.Router
import app.util3.ConversationRouter
import app.util3.ImStartupHelpers
import app.common.unit.Pair2
import app.feed.discover.spirit.ConversationGroupRow
import feed.discover.spirit.SpiritRankUi
import app.location2.UpdateDialog
import ui.main.EntryCard

/**
 * Click listener that dispatches to one of several click handlers, selected by [actionType].
 */
class MultiClickListener(
    private val actionType: Int,
    private val target: Any?,
    private val payload: Any?,
) : View.OnClickListener {

    /**
     * view may be null. Only branches 1, 3, 4 and 5 use it, and branch 1 casts it to EmojiView.
     */
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                // Branch 0 flips the popup layout and rebuilds it. It removes rowCount()-1
                // children starting at index 1, so the first child stays, and then adds the rows
                // again. For example, with a rowCount of 4, children 1 to 3 are removed.
                val popup = target as EmojiVariantPopup
                val toggleButton = payload as AppCompatImageView
                popup.isLayoutToggled = !popup.isLayoutToggled
                popup.applyLayoutToggle()
                popup.container.removeViews(1, popup.rowCount() - 1)
                popup.addRows()
                toggleButton.announceForAccessibility(popup.context.getString(2131952019))
            }
            1 -> {
                val holder = target as EmojiPickerHolder
                val clickedEmojiView = payload as View
                // Branch 1: the clicked popup emoji is reported to the holder twice, first as a
                // raw string and then as an item built by createEmojiViewItem.
                val emoji = (view as EmojiView).emoji.toString()
                holder.onEmojiPickedFromPopup(holder, emoji)
                val pickedItem = EmojiPickerHolder.createEmojiViewItem(emoji)
                holder.onEmojiPicked(holder, pickedItem)
                // variants[0] is taken as the base emoji and is the key for the sticky choice. The
                // adapter enables long click only when variants is non-empty.
                val baseEmoji = holder.emojiViewItem.variants[0]
                val provider = holder.stickyVariantProvider
                // Remember the picked variant for its base emoji, or forget it when the base itself was picked
                val stickyVariants = provider.stickyVariantMap
                if (baseEmoji == emoji) {
                    stickyVariants.remove(baseEmoji)
                } else {
                    stickyVariants[baseEmoji] = emoji
                }
                // The whole map is written again as its entries joined by "|". Standard map
                // entries print as key=value, so {A=B, C=D} is stored as "A=B|C=D". commit()
                // writes synchronously.
                provider.sharedPreferences.edit()
                    .putString("pref_key_sticky_variant", stickyVariants.entries.joinToString("|"))
                    .commit()
                val popupController = holder.emojiPickerPopupViewController
                // The popup is dismissed only if it is showing.
                if ((popupController.popupWindow as PopupWindow).isShowing) {
                    (popupController.popupWindow as PopupWindow).dismiss()
                }
                clickedEmojiView.sendAccessibilityEvent(128)
            }
            2 -> {
                // Branch 2: target is called with payload through an unchecked cast, so a wrong
                // argument type shows up only inside the function.
                val action = target as (Any?) -> Unit
                action.invoke(payload)
            }
            // Branches 3 to 5 pass target, payload and the clicked view to static methods on the
            // named classes.
            3 -> BaseBinderAdapter.f(target as BaseViewHolder, payload as BaseBinderAdapter, view)
            4 -> BaseProviderMultiAdapter.e(target as BaseViewHolder, payload as BaseProviderMultiAdapter, view)
            5 -> MainActivity.onBottomTabClick(target as BottomTab, payload as MainActivity, view)
            6 -> {
                val dialog = target as UpdateDialog
                val action = payload as () -> Unit
                // Branch 6: while the dialog is downloading, clicks do nothing.
                if (dialog.downloading.not()) action()
            }
            7 -> {
                val sheet = target as OptionsBottomSheetFragment
                val option = payload as CoreBottomActionSheetOption
                // Branch 7: the chosen option is stored on the sheet before dismiss() runs.
                sheet.pendingOption = option
                sheet.dismiss()
            }
            8 -> {
                val dialog = target as FilterPanelDialog
                val option = payload as CoreFilterOption
                // Branch 8: in hideParent mode a click selects, dismisses and confirms at once.
                // Otherwise it toggles the chip. With selectedId "a", clicking "a" clears it to
                // null and clicking "b" sets it to "b". The chips are then redrawn.
                if (dialog.hideParent) {
                    dialog.selectedId = option.value
                    dialog.dismiss()
                    dialog.onConfirm(option.value)
                } else {
                    dialog.selectedId = if (dialog.selectedId == option.value) null else option.value
                    dialog.refreshChips()
                }
            }
            9 -> {
                val sheet = target as ShareSheetDialog
                val option = payload as CoreShareSheetOption
                // Branch 9 records the channel and then dismisses, in the same order as branch 7.
                sheet.selectedChannel = option.channel
                sheet.dismiss()
            }
            10 -> {
                val adapter = target as MenuAdapter
                val item = payload as PopMenuItem
                adapter.onItemClick(item)
            }
            11 -> {
                // Branch 11: the dialog is dismissed first, and onDismiss is posted to run on a
                // later main-thread message rather than inside this click.
                val onDismiss = target as (() -> Unit)?
                val dialog = payload as TeenModeDialog
                dialog.dismiss()
                if (onDismiss != null) {
                    // Find the hosting activity by unwrapping the dialog's context
                    var context: Context = dialog.context
                    var activity: Activity? = null
                    // Follows baseContext through the ContextWrapper chain until it finds an
                    // Activity. If it reaches a context that is not a wrapper, the activity stays
                    // null.
                    while (context is ContextWrapper) {
                        if (context is Activity) {
                            activity = context
                            break
                        }
                        context = context.baseContext
                    }
                    val decor = activity?.window?.decorView
                    if (decor != null) {
                        decor.post { onDismiss() }
                    } else {
                        // Used when there is no activity or no decor view.
                        Handler(Looper.getMainLooper()).post { onDismiss() }
                    }
                }
            }
            12 -> {
                // Branches 12, 13 and 27 pass payload straight to a typed handler.
                val handler = target as (ConversationGroupRow) -> Unit
                handler(payload as ConversationGroupRow)
            }
            13 -> {
                val handler = target as (SpiritRankUi) -> Unit
                handler(payload as SpiritRankUi)
            }
            14 -> {
                val holder = target as MomentImageViewHolder
                val image = payload as DisplayImageKey
                // Branch 14 opens the image at its originalIndex, using the holder's detail image
                // view.
                holder.onImageClick(image.originalIndex, holder.binding.ivDetailImage)
            }
            15 -> {
                val menuContext = target as MoreMenuContext
                val item = payload as FeedMomentListItem.VideoPost
                // Branches 15 and 16 send a video or image post to the same optional callback. If
                // that callback is null, the click does nothing.
                menuContext.onItemClick?.invoke(item)
            }
            16 -> {
                val menuContext = target as MoreMenuContext
                val item = payload as FeedMomentListItem.ImagePost
                menuContext.onItemClick?.invoke(item)
            }
            17 -> {
                val adapter = target as FilterAdapter
                val filter = payload as FeedPublishCameraFilter
                // Branch 17 compares with equals, so clicking the filter that is already selected
                // does not notify again.
                if (adapter.selectedFilter != filter) {
                    adapter.selectedFilter = filter
                    adapter.onFilterSelected.invoke(filter)
                }
            }
            18 -> {
                val adapter = target as ProductAdapter
                val product = payload as FeedPublishProduct
                // Branch 18 sets the selection and rebinds the whole list before the callback, and
                // it notifies even when the same product is clicked.
                adapter.selectedId = product.id
                adapter.notifyDataSetChanged()
                adapter.onProductClick(product)
            }
            19 -> {
                val adapter = target as LocationAdapter
                // Branch 19: payload may be null and is forwarded as it is.
                adapter.onLocationClick(payload as FeedPublishLocation?)
            }
            20 -> {
                val adapter = target as ChatHistorySearchAdapter
                val item = payload as ChatHistorySearchItem
                // Branch 20 and the final branch call an optional itemClickListener. Branch 21
                // calls a listener that is never null.
                adapter.itemClickListener?.invoke(item)
            }
            21 -> {
                val adapter = target as PickLocationPoiAdapter
                val item = payload as PickLocationPoiItem
                adapter.selectionListener.invoke(item)
            }
            22 -> {
                val adapter = target as MembersAdapter
                val member = payload as Member
                // Branches 22 and 23 both hand a Member to the adapter.
                adapter.onMemberClick(member)
            }
            23 -> {
                val adapter = target as ContactsAdapter2
                val member = payload as Member
                adapter.onMemberClick(member)
            }
            24 -> {
                val adapter = target as ConversationGroupDetailAdapter
                val message = payload as ImMessage
                // Branch 24 acts only when pinAction is set. It prepares the conversation and then
                // opens it from the action's activity.
                adapter.pinAction?.let { action ->
                    val activity = action.activity
                    ConversationRouter.prepareConversation(message, ButtonClickListener(4, activity))
                    ConversationRouter.openConversation(activity, message)
                }
            }
            25 -> {
                val adapter = target as ImHomeSearchAdapter
                val header = payload as ImHomeSearchItem.SectionHeader
                // Branch 25 passes the header's moreType to timeFormatter if one is set.
                adapter.timeFormatter?.invoke(header.moreType)
            }
            26 -> {
                val adapter = target as ImMainAdapter
                val message = payload as ImMessage
                val action = adapter.pinAction
                if (action != null) {
                    // Branch 26: folder messages go to the group detail screen with their
                    // conversationGroupId, and nothing happens when that id is null. Other
                    // messages are prepared and then opened from the fragment's context.
                    // requireContext() throws if the fragment is not attached.
                    if (message.isConversationGroupFolder()) {
                        val groupId = message.conversationGroupFolderId()
                        if (groupId != null) {
                            Router.navigate(
                                "/im/conversation_group_detail_activity",
                                ImStartupHelpers.toBundle(Pair2("conversationGroupId", groupId)),
                            )
                        }
                    } else {
                        val fragment = action.fragment
                        ConversationRouter.prepareConversation(message, ButtonClickListener(5, fragment))
                        ConversationRouter.openConversation(fragment.requireContext(), message)
                    }
                }
            }
            27 -> {
                val handler = target as (EntryCard) -> Unit
                val card = payload as EntryCard
                handler(card)
            }
            28 -> {
                val adapter = target as PrivateSpaceAlbumAdapter
                val item = payload as PrivateSpaceAlbumItem
                // Branch 28 calls the optional onAlbumClick.
                adapter.onAlbumClick?.invoke(item)
            }
            else -> {
                // Reached for every other actionType, including negative values and values above
                // 28.
                val adapter = target as PrivateSpaceChatHistorySearchAdapter
                val item = payload as ChatHistorySearchItem
                adapter.itemClickListener?.invoke(item)
            }
        }
    }
}
