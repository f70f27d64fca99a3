/*
 * Routes one-argument callbacks from many screens (emoji picker, chat, private space, mall orders
 * and checkout, feed playback, referral and settings) through one function object, where the
 * integer branch chooses the behaviour. The two captured objects, receiver and extra, are fixed at
 * construction, and each branch casts them to the types it expects. invoke either handles the
 * callback argument itself or casts it to a SheetOption, String or Boolean and passes it to
 * handleOption, handleText or handleToggle. Each of those helpers switches on the same branch
 * again. The class holds no mutable state of its own; every effect lands on the receiver's views,
 * view models, preferences or coroutine scopes.
 */
package app.emojipicker

import android.content.ClipData
import android.content.ClipboardManager
import android.content.SharedPreferences
import android.net.Uri
import android.os.CancellationSignal
import android.view.View
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import badge.BadgeCounts
import chat.AddFavoriteTask
import chat.ChatFragment
import chat.ChatSpace
import chat.ChatViewModel
import chat.ConfirmDialogs
import chat.ConfirmKind
import chat.InputPanel
import chat.MessageAction
import chat.MessageActionConfirm
import chat.MessageCapabilities
import chat.MessageMenu
import chat.QuoteDraft
import chat.SaveMessageMediaTask
import chat.SelectionState
import app.chat2.ToastTipController
import app.im.conversationgroup.ImMainFragment2
import chatlist.PhotoPickedCallback
import chatlist.PhotoSourceSheet
import albums.PrivateSpaceAlbumState
import app.privatespace2.PrivateSpaceFragment
import com.ixrivel.core.base.BaseActivity
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem
import com.ixrivel.feature.feed.ui.FeedDiscoverFragment
import com.ixrivel.feature.im.model.PhoneContactFriendItem
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMessageNotificationMode
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceAlbumItem
import com.ixrivel.feature.im.publicspace.chat.ChatImagePreviewActivity
import com.ixrivel.feature.im.publicspace.contact.PhoneContactsFriendsActivity
import com.ixrivel.feature.im.shared.model.ChatMessage
import com.ixrivel.feature.im.shared.model.MessageType
import com.ixrivel.feature.im.shared.model.SendStatus
import com.ixrivel.feature.mall.adapter.product.MallFlashSaleProductAdapter
import com.ixrivel.feature.mall.data.MallOrderListAction
import com.ixrivel.feature.mall.data.MallOrderListRow
import com.ixrivel.feature.mall.data.MallPaySheetResult
import com.ixrivel.feature.mall.data.ProductData
import com.ixrivel.feature.mall.data.SpiritBuyerCancelReason
import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity
import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity
import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity
import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderDetailActivity
import com.ixrivel.feature.user.ui.mine.MineFragment
import com.ixrivel.feature.user.ui.settings.UserAddMeWayActivity
import common.EventBus
import common.SelectionKeys
import contacts.SendFriendRequestTask
import conversation.ActiveConversationItem
import app.feed.base.FeedVideoHolder
import app.feed.base.FeedVideoPlayerController
import feed.PrematchPlaybackController
import feedview.FeedVideoScaleController
import invite.ResolveRefInActivityTask
import invite.ResolveRefInFragmentTask
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mine.MineActionCallback
import orders.MallOrderListFragment
import orders.RefundReason
import panel.ChatPanelHost
import android.content.BroadcastReceiver.PendingResult
import popup.FloatingMenus
import privatespace.PrivateSpaceMessageViewModel
import privatespace.SaveNotificationModeTask
import referral.ReferralHandler
import report.ReportRequest
import report.ReportSource
import security.PasswordSavedTask
import app.privatespace.auth.SetPasswordViewModel
import settings.AddMeWayOption
import sheet.SheetOption
import sku.SkuSheetResult
import ui.DelayedViewAction
import app.location2.MediaPicker
import util.MessageSoundMode
import app.location2.ToastHelper

/**
 * Each instance serves one branch; receiver and extra must match the types that branch casts to,
 * or invoke throws ClassCastException. Branch 1 and any number not listed below fall into the
 * final else, which hands the value to handleToggle, whose own else writes the add-me-way
 * preference.
 */
class ActionHandler(private val branch: Int, private val receiver: Any?, private val extra: Any?) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                // The argument is a group index, and firstPositionOfGroup turns it into the
                // adapter position of that group's first item.
                val position = (value as Number).toInt()
                val viewPagerPosition = this.receiver as EmojiPickerView
                val emojiPickerItems = viewPagerPosition.emojiPickerItems
                val firstEmojiPosition = emojiPickerItems.firstPositionOfGroup(position)
                val gridLayoutManager = this.extra as GridLayoutManager
                val targetGroup = viewPagerPosition.emojiPickerItems
                val pickedGroup = viewPagerPosition.recentItemGroup
                // positionRange gives the adapter span of the recent-emoji group, so comparing its
                // first position tells whether the tapped group is the recent group.
                val targetGroupIndex = targetGroup.positionRange(pickedGroup)
                if (firstEmojiPosition == targetGroupIndex.first) {
                    // The recent list is reloaded on the picker's own scope only when the recent
                    // group is selected; other groups just scroll.
                    val dialog = RefreshRecentEmojis(viewPagerPosition, null)
                    viewPagerPosition.d.launch(block = dialog)
                }
                // An offset of 0 puts the group's first item flush with the top of the grid.
                gridLayoutManager.scrollToPositionWithOffset(firstEmojiPosition, 0)
                viewPagerPosition.invalidate()
                return
            }
            2 -> {
                // The signal may be null; in that case only the pending result is completed.
                val cancellationSignal = this.receiver as CancellationSignal?
                cancellationSignal?.cancel()
                val continuation = this.extra as PendingResult
                continuation.complete(null)
                return
            }
            3 -> {
                val edit = value as SharedPreferences.Editor
                val soundMode = this.receiver as MessageSoundMode
                // The mode is stored by ordinal as a long, so reordering MessageSoundMode changes
                // what the stored numbers mean.
                edit.putLong("im_message_sound_mode", soundMode.ordinal.toLong())
                val ordinal = soundMode.ordinal
                // Only mode 1 keeps a custom sound uri; modes 0 and 2 drop it
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        val uriString = this.extra as String?
                        val normalizedUri = uriString?.trim().orEmpty()
                        // A blank or null uri in mode 1 writes nothing, so any uri stored earlier
                        // stays in place.
                        if (normalizedUri.isNotEmpty()) {
                            edit.putString("im_message_sound_custom_uri", normalizedUri)
                        }
                        return
                    }
                    // Ordinals above 2 store only the mode and leave the custom uri untouched.
                    if (ordinal != 2) {
                        return
                    }
                }
                edit.remove("im_message_sound_custom_uri")
                return
            }
            4 -> {
                handleToggle(value as Boolean)
                return
            }
            5 -> {
                handleToggle(value as Boolean)
                return
            }
            6 -> {
                handleToggle(value as Boolean)
                return
            }
            7 -> {
                val actionExpression = this.receiver as SetPasswordViewModel
                val password = this.extra as String
                // The hash is written before the follow-up task is launched, so that task runs
                // after the password is stored.
                actionExpression.passwordStore.savePasswordHash(password)
                actionExpression.viewModelScope.launch(block = PasswordSavedTask(actionExpression, null))
                return
            }
            8 -> {
                handleText(value as String)
                return
            }
            9 -> {
                handleText(value as String)
                return
            }
            10 -> {
                handleOption(value as SheetOption)
                return
            }
            11 -> {
                handleText(value as String)
                return
            }
            12 -> {
                handleOption(value as SheetOption)
                return
            }
            13 -> {
                val headerData = value as ActiveConversationItem
                val bundle = this.receiver as ImMainFragment2
                val params = this.extra as BadgeCounts
                // The three badge counts are passed along with the conversation item that arrived
                // as the callback value.
                bundle.bindBadgeCounts(params.primary, params.secondary, params.tertiary, headerData)
                return
            }
            14 -> {
                handleToggle(value as Boolean)
                return
            }
            15 -> {
                val chatAction = value as MessageAction
                val member = this.receiver as ChatFragment
                val message = this.extra as ChatMessage
                val activity = member.activity
                val viewModel = member.viewModel
                // The MessageAction ordinal picks the operation; an ordinal with no arm does
                // nothing.
                when (chatAction.ordinal) {
                    0 -> {
                        val text = message.content.trim()
                        // A message whose content is blank after trimming copies nothing and shows
                        // no toast.
                        if (text.isNotEmpty()) {
                            val clipboard = viewModel.context.getSystemService("clipboard") as? ClipboardManager
                            clipboard?.setPrimaryClip(ClipData.newPlainText("chat_message", text))
                            viewModel.showToast(2131952428)
                        }
                    }
                    1 -> {
                        if (!MessageCapabilities.canForward(message)) {
                            viewModel.showToast(2131952451)
                        } else {
                            // Clearing the forward targets starts a fresh target choice; the
                            // forward state is refreshed whether or not forwarding was allowed.
                            viewModel.forwardingMessage = message
                            viewModel.forwardTargets = emptyList()
                        }
                        member.refreshForwardState()
                    }
                    2 -> {
                        // Only messages with status SENT produce a quote draft, but the keyboard
                        // is still opened below for any message.
                        if (message.sendStatus == SendStatus.SENT) {
                            viewModel.isQuoteDismissed = false
                            val preview = viewModel.quotePreviewText(message)
                            // Messages sent by the current user get the fixed marker string.
                            // Otherwise the sender name is used, then the trimmed peer display
                            // name, then a string resource when both are blank.
                            val senderName = if (message.isSendByMe) {
                                "\u0001SELF"
                            } else if (!message.senderName.isBlank()) {
                                message.senderName
                            } else {
                                val peerName = viewModel.peerDisplayName.value.trim()
                                if (peerName.isBlank()) viewModel.context.getString(2131952463) else peerName
                            }
                            val media = when (message.type) {
                                MessageType.IMAGE -> {
                                    val imageUrl = message.imageUrl
                                    // For an image, the remote value is imageUrl, or content when
                                    // imageUrl is blank, trimmed. Example: imageUrl "", content "
                                    // u ", imageLocalPath "" gives remote "u" and local "u", so
                                    // the pair is ("u", "u").
                                    val remote = (if (imageUrl.isBlank()) message.content else imageUrl).trim()
                                    var local = message.imageLocalPath.trim()
                                    if (local.isBlank()) {
                                        local = remote
                                    }
                                    // The second value falls back to the local path when no remote
                                    // value exists, so an image that exists only locally still
                                    // fills both fields.
                                    Pair(local, if (remote.isBlank()) local else remote)
                                }
                                MessageType.VIDEO -> {
                                    val videoUrl = message.videoUrl
                                    val remote = (if (videoUrl.isBlank()) message.content else videoUrl).trim()
                                    val coverPath = message.videoCoverLocalPath.trim()
                                    val thumbnail = message.videoThumbnail.trim()
                                    // For a video, the first value is the cover path, or the
                                    // thumbnail when the cover path is blank. The second is the
                                    // trimmed video url, or content when the url is blank.
                                    Pair(if (coverPath.isBlank()) thumbnail else coverPath, remote)
                                }
                                else -> Pair("", "")
                            }
                            // The quote id prefers serverMsgId, then id, then clientMsgId, each
                            // trimmed; the first non-blank one wins.
                            var messageId = message.serverMsgId.trim()
                            if (messageId.isBlank()) {
                                messageId = message.id.trim()
                            }
                            val quoteId = if (messageId.isBlank()) message.clientMsgId.trim() else messageId
                            viewModel.quoteDraft.value =
                                QuoteDraft(quoteId, senderName, preview, message.type, media.first, media.second)
                        }
                        member.switchPanel(InputPanel.KEYBOARD, true)
                        val panelHost = member.host as ChatPanelHost
                        val input = panelHost.inputView()
                        // The input is shown and the panel hidden here, and the input is made
                        // focusable before the delayed action is posted, so the action acts on a
                        // visible, focusable view.
                        input.visibility = View.VISIBLE
                        panelHost.panelView().visibility = View.GONE
                        input.isFocusable = true
                        input.isFocusableInTouchMode = true
                        input.post(DelayedViewAction(input, 120L, 5))
                    }
                    3 -> {
                        val panelHost = member.host as ChatPanelHost
                        // The third argument is true when the host chat space is PRIVATE; the last
                        // number in MessageActionConfirm tells revoke (0) apart from delete (1).
                        ConfirmDialogs.show(activity, ConfirmKind.REVOKE, panelHost.space == ChatSpace.PRIVATE, 0,
                            MessageActionConfirm(member, message, 0))
                    }
                    4 -> {
                        val panelHost = member.host as ChatPanelHost
                        ConfirmDialogs.show(activity, ConfirmKind.DELETE, panelHost.space == ChatSpace.PRIVATE, 0,
                            MessageActionConfirm(member, message, 1))
                    }
                    5 -> {
                        // Selection mode starts with this message preselected only when it is
                        // selectable and has a key. Panels, the keyboard and menus are dismissed
                        // in every case.
                        if (ChatViewModel.isSelectable(message)) {
                            val key = ChatViewModel.selectionKey(message)
                            if (key != null) {
                                viewModel.selection.value = SelectionState(true, SelectionKeys.of(key))
                            }
                        }
                        member.collapsePanels()
                        member.hideKeyboard()
                        FloatingMenus.dismissAll()
                        MessageMenu.dismiss()
                    }
                    6 -> {
                        val conversationId = viewModel.conversationId()
                        // Nothing is reported when the conversation id is empty. The summary is
                        // the content, or the file name when the content is blank.
                        if (conversationId.isNotEmpty()) {
                            val chatType = viewModel.chatType
                            val content = message.content
                            val summary = if (content.isBlank()) message.fileName else content
                            EventBus.post(ReportRequest(ReportSource.MESSAGE, conversationId, chatType, message.id,
                                message.senderId, summary))
                        }
                    }
                    7 -> {
                        // The same toast covers both a refused favorite and a message with no
                        // favorite target id.
                        if (!MessageCapabilities.canFavorite(message, viewModel.chatType)) {
                            viewModel.showToast(2131952451)
                        } else {
                            val targetId = MessageCapabilities.favoriteTargetId(message)
                            if (targetId != null) {
                                viewModel.launchSilent(block = AddFavoriteTask(targetId, viewModel, null))
                            } else {
                                viewModel.showToast(2131952451)
                            }
                        }
                    }
                    8 -> {
                        // Saving media runs on the activity's lifecycle scope, so it is cancelled
                        // with the activity.
                        activity.lifecycleScope.launch(block = SaveMessageMediaTask(member, message, null))
                    }
                }
                return
            }
            16 -> {
                val productDetailLauncher = this.receiver as MallFlashSaleProductAdapter
                val clickHandler = productDetailLauncher.onProductClick
                // Nothing happens when the adapter has no click handler set.
                if (clickHandler != null) clickHandler.invoke(this.extra as CategoryProductItem)
                return
            }
            17 -> {
                handleText(value as String)
                return
            }
            18 -> {
                val userSelectedAction = value as MallOrderListAction
                val proxyLauncher = this.receiver as MallOrderDetailActivity
                val proxyRow = this.extra as MallOrderListRow
                proxyLauncher.handleAction(proxyRow, userSelectedAction)
                return
            }
            19 -> {
                val refundReason = value as RefundReason
                val refundReasonLabelRes = this.receiver as MallOrderDetailActivity
                val repository = refundReasonLabelRes.getViewModel()
                val saleOrderNoExt = this.extra as String
                // The refund reason is turned into its localized label before it is sent, so the
                // repository receives text rather than a resource id.
                val repoStatus = refundReasonLabelRes.getString(refundReason.labelRes)
                repository.applySpiritRefund(saleOrderNoExt, repoStatus)
                return
            }
            20 -> {
                val payResult = value as MallPaySheetResult
                val lifecycleOwner = this.receiver as MallOrderListFragment
                val launcher = this.extra as MallOrderListRow
                lifecycleOwner.orderViewModel().payOrder(launcher, payResult)
                return
            }
            21 -> {
                val cancelReason = value as SpiritBuyerCancelReason
                val navController = this.receiver as MallOrderListFragment
                // The cancel uses the current tab, the time-range filter value (which may be
                // null), the order id held in extra, and the localized reason label.
                navController.orderViewModel().cancelOrder(
                    MallOrderListFragment.currentTab(),
                    navController.filterViewModel().timeRange.value as Int?,
                    this.extra as String,
                    navController.getString(cancelReason.labelRes),
                )
                return
            }
            22 -> {
                handleText(value as String)
                return
            }
            23 -> {
                val callback = value as SkuSheetResult
                val selectedQuantity = this.receiver as MallProductDetailActivity
                // Quantity is clamped to at least 1; a sheet result of 0 is stored and used as 1.
                // The chosen SKU is applied to the UI before the action runs.
                selectedQuantity.draftSelectedQuantity = callback.quantity.coerceAtLeast(1)
                val selectedSku = callback.sku
                selectedQuantity.applySelectedSkuUi(this.extra as ProductData, selectedSku, true)
                val action = callback.action
                when (action.ordinal) {
                    0 -> {
                        val dataResult = selectedQuantity.getCurrentUserId()
                        // With no current product data the add-to-cart action returns silently,
                        // before the login check.
                        val data = selectedQuantity.currentProductData ?: return
                        // A user id of 0 or less counts as not logged in: a toast is shown and
                        // nothing is added.
                        if (dataResult <= 0L) {
                            ToastHelper.showMessage(selectedQuantity, "请先登录")
                            return
                        }
                        selectedQuantity.getViewModel().addCartItem(dataResult, data.shopId, data.productId,
                            selectedSku.skuId, callback.quantity.coerceAtLeast(1))
                        return
                    }
                    1 -> {
                        selectedQuantity.navigateConfirmOrder(selectedSku, callback.quantity.coerceAtLeast(1))
                        return
                    }
                }
                // Any other action ordinal leaves only the quantity and SKU UI updates in place.
                return
            }
            24 -> {
                handleOption(value as SheetOption)
                return
            }
            25 -> {
                handleText(value as String)
                return
            }
            26 -> {
                handleText(value as String)
                return
            }
            27 -> {
                handleText(value as String)
                return
            }
            else -> {
                handleToggle(value as Boolean)
                return
            }
        }
    }

    /**
     * The branch decides how the chosen option is read. Branches 12 and 10 match option ids, and
     * the else arm (branch 24) ignores the option entirely.
     */
    private fun handleOption(option: SheetOption) {
        when (this.branch) {
            12 -> {
                val callback = option.id
                // Option ids other than "album" and "camera" do nothing.
                if (callback ==  "album") {
                    val resultCodeStr = this.receiver as PhotoSourceSheet
                    val fileInfoItem = this.extra as FragmentActivity
                    // Both pickers take the sheet inside a PhotoPickedCallback; the leading number
                    // differs between the album path (3) and the camera path (4).
                    MediaPicker.pickSingleImage(fileInfoItem, PhotoPickedCallback(3, resultCodeStr))
                } else {
                    if (callback ==  "camera") {
                        val launcher = this.receiver as PhotoSourceSheet
                        val intentFile = this.extra as FragmentActivity
                        MediaPicker.captureSingleImage(intentFile, PhotoPickedCallback(4, launcher))
                    }
                }
                return
            }
            10 -> {
                val callbackOnSelected = option.id
                // Ids other than "send_friend" and "save_album" are ignored.
                if (callbackOnSelected ==  "send_friend") {
                    val content = this.receiver as ChatImagePreviewActivity
                    val calibratedUri = this.extra as Uri
                    content.sendEditedImageToFriend(calibratedUri)
                } else {
                    if (callbackOnSelected ==  "save_album") {
                        val failedPath = this.receiver as ChatImagePreviewActivity
                        val errorUri = this.extra as Uri
                        failedPath.saveEditedImageToAlbum(errorUri)
                    }
                }
                return
            }
            else -> {
                (this.receiver as MallSpiritOrderDetailActivity).dialPhone(this.extra as String)
            }
        }
    }

    private fun handleText(text: String) {
        when (this.branch) {
            8 -> {
                val totalPages = this.receiver as PrivateSpaceMessageViewModel
                val totalCount = this.extra as PrivateSpaceMessageNotificationMode
                // The text and the notification mode are both passed into a task on the view
                // model's scope; nothing is saved synchronously here.
                totalPages.viewModelScope.launch(block = SaveNotificationModeTask(totalPages, text, totalCount, null))
                return
            }
            9 -> {
                val selectedList = this.receiver as PrivateSpaceFragment
                val controller = selectedList.albumController()
                val album = this.extra as PrivateSpaceAlbumItem
                val id = album.id
                // Renaming uses the trimmed name. An empty name leads to the toast at the end, and
                // a duplicate name used by another album leads to a different toast.
                val trimmedName = text.trim()
                val messageRes: Int
                if (trimmedName.isNotEmpty()) {
                    val store = controller.albumStore
                    val albums = store.readAlbums()
                    val current = albums.firstOrNull { it.id == id }
                    // A missing album, or a name equal to the current one, returns without any
                    // toast or write.
                    if (current == null || current.name == trimmedName) {
                        return
                    }
                    if (albums.any { it.id != id && it.name == trimmedName }) {
                        messageRes = 2131953050
                    } else {
                        val renamed = albums.map { if (it.id == id) it.copy(name = trimmedName) else it }
                        // Albums are saved to the store first; the state update after it then
                        // shows the same renamed list.
                        store.saveAlbums(renamed)
                        controller.state.update { state ->
                            // Prepend the create-album placeholder while fewer than 20 albums exist
                            val shown = if (renamed.size < 20) {
                                listOf(PrivateSpaceAlbumItem.createAlbumPlaceholder()) + renamed
                            } else {
                                renamed
                            }
                            // The loading flag is kept from the previous state, and only the list
                            // is replaced.
                            PrivateSpaceAlbumState(state.isLoading, shown)
                        }
                        return
                    }
                } else {
                    messageRes = 2131953051
                }
                controller.showToast(controller.context.getString(messageRes))
                return
            }
            11 -> {
                val requestHandler = this.receiver as PhoneContactsFriendsActivity
                val friend = requestHandler.getViewModel()
                val uid = this.extra as PhoneContactFriendItem
                val target = uid.userId
                // A user id of 0 or less sends no request.
                if (target > 0L) {
                    val skipSelector = text.trim()
                    // A blank message becomes null rather than an empty string.
                    val targetName = skipSelector.ifEmpty { null }
                    friend.launchSilent(
                        false,
                        block = SendFriendRequestTask(friend, target, targetName, null),
                    )
                }
                return
            }
            17 -> {
                val validationResult = text
                val shippingField = this.receiver as MallConfirmOrderActivity
                val errorCallback = this.extra as String
                // Only the store whose storeId equals extra gets the new note; other stores are
                // copied through unchanged.
                val listener = shippingField.checkoutStores.map validateField@{ orderAdapter ->
                    if (orderAdapter.storeId == errorCallback) orderAdapter.copy(note = validationResult) else orderAdapter
                }
                shippingField.checkoutStores = listener
                // The activity's list and the adapter items are set to the same new list, and the
                // adapter is fully refreshed because only the notes changed.
                shippingField.storeAdapter.items = listener
                shippingField.storeAdapter.notifyDataSetChanged()
                return
            }
            22 -> {
                val validationSuccess = text
                val shippingField = this.receiver as MallSpiritConfirmOrderActivity
                val targetKey = this.extra as String
                // Same store-note replacement as branch 17; the view is refreshed through
                // bindNoteValue instead of an adapter.
                val errorResult = shippingField.checkoutStores.map containsInvalidErrorCode@{ sg_bitmap ->
                    if (sg_bitmap.storeId == targetKey) sg_bitmap.copy(note = validationSuccess) else sg_bitmap
                }
                shippingField.checkoutStores = errorResult
                shippingField.bindNoteValue()
                return
            }
            25 -> {
                val content = text
                val console = this.receiver as Fragment
                // The referral text is resolved on the fragment's lifecycle scope, so the work
                // stops when the fragment's lifecycle ends.
                console.lifecycleScope.launch(
                    block = ResolveRefInFragmentTask(this.extra as ReferralHandler, content, null),
                )
                return
            }
            26 -> {
                val configResponse = text
                val cloudConfig = this.receiver as BaseActivity
                // Same as branch 25, but on the activity's lifecycle scope.
                cloudConfig.lifecycleScope.launch(
                    block = ResolveRefInActivityTask(this.extra as ReferralHandler, configResponse, null),
                )
                return
            }
            else -> {
                val state = this.receiver as MineFragment
                // The else arm serves branch 27: the text and the callback held in extra are
                // wrapped in MineActionCallback and run by the fragment.
                state.runMineAction(MineActionCallback(11, this.extra as Function1<Any?, Unit>, text))
                return
            }
        }
    }

    private fun handleToggle(enabled: Boolean) {
        when (this.branch) {
            4 -> {
                val result = this.receiver as PrematchPlaybackController
                // A controller no longer attached to its host is left untouched.
                if (!result.isAdded) return
                (this.extra as FeedVideoPlayerController).setActive((enabled || !result.commentPresentationActive) && !enabled)
                // While comments are presented the parent's swipe setting is left alone; otherwise
                // horizontal swipe is turned off exactly when enabled is true.
                if (!result.commentPresentationActive) (result.getParentFragment() as? FeedDiscoverFragment)?.setHorizontalSwipeEnabled(!enabled)
                return
            }
            5 -> {
                if (!enabled) {
                    val fragment = this.receiver as PrematchPlaybackController
                    // A toast is shown only for false, but the result is passed to the callback
                    // held in extra in both cases.
                    ToastHelper.showMessage(fragment.requireContext(), fragment.getString(2131952122))
                }
                val result = this.extra as Function1<Boolean, Unit>
                result.invoke(enabled)
                return
            }
            6 -> {
                // Only false changes anything: the holder is re-enabled, the follow-plus view is
                // hidden, and the follow button is rebound.
                if (!enabled) {
                    val result = this.receiver as FeedVideoHolder
                    result.disabled = false
                    FeedVideoScaleController.hide(result.binding.tvFollowPlus, true)
                    // The holder's current item is preferred; the item captured in extra is used
                    // only when the holder has none.
                    result.updateFollowButton(result.item ?: this.extra as FeedDiscoverVideoItem)
                }
                return
            }
            14 -> {
                val result = this.receiver as ChatFragment
                if (!enabled) {
                    // When the toggle is false the jump target is cleared and a tip toast is
                    // shown.
                    result.targetMessageId = ""
                    ToastTipController.show(
                        result.toaster,
                        result.activity.getString(2131952512),
                    )
                    return
                }
                val messageId = this.extra as String
                // The message is looked up in the adapter's current data. A negative index leaves
                // targetMessageId set and does not scroll.
                val index = ChatFragment.indexOfMessage(messageId, result.chatAdapter.data)
                if (index >= 0) {
                    result.targetMessageId = ""
                    result.scrollToIndexAndHighlight(index, messageId)
                }
                return
            }
            else -> {
                val context = this.receiver as UserAddMeWayActivity
                val option = this.extra as AddMeWayOption
                // The else arm serves every branch not listed above. The flag is written under the
                // option's own key in mode 0 (Context.MODE_PRIVATE), and apply() saves it to disk
                // in the background.
                context.getSharedPreferences("user_add_me_way_prefs",
                    0).edit().putBoolean(option.key, enabled).apply()
            }
        }
    }
}
