// The last branch reads coroutine internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(InternalCoroutinesApi::class)

package app.emojipicker

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import addfriend.ui.ClearUnreadJob
import app.chat2.ChatFragment
import app.im.conversationgroup.ClearConversationUnreadCoroutine
import app.im.conversationgroup.ClearUnreadCoroutine
import app.im.conversationgroup.ImMainFragment2
import app.im.conversationgroup.JoinConversationGroupBottomSheet
import app.im.notification.ImNotificationCoordinator
import app.location2.ConfirmDialog
import app.location2.OrderActionCallback
import app.location2.ToastHelper
import app.mall.order.ConfirmReceiveSheetDialog
import app.mall.order.MallOrderListFragment
import app.mall.order.OrderCancelAction
import app.mall.order.OrderListDeleteAction
import app.mall.order.PayBottomSheetFragment
import app.mine.MediaPreviewOverlay
import feed.moments.ui.CommentSheetController
import app.pay.PaySheetLauncher
import app.privatespace.chat.ChatActionHandler
import app.push.UploadRegistrationIdCoroutine
import app.systemnotify.FetchNotificationCoroutine
import app.systemnotify.SystemNotifyItem
import app.systemnotify.SystemNotifyListUiState
import app.user.editcover.LoadCoverImageCoroutine
import app.util3.AuthSession
import app.util3.Router
import app.util3.isMainProcess
import app.util3.openAfterSale
import app.util3.openImagePreview
import app.util3.remindShip
import app.util3.safeText
import app.util3.showRefundReasonDialog
import app.util3.showSpiritCancelDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.ixrivel.app.IxriVelApplication
import com.ixrivel.feature.im.model.ConversationGroupItem
import com.ixrivel.feature.im.publicspace.chat.ChatVideoCaptureConfirmActivity
import com.ixrivel.feature.im.publicspace.contact.MutedConversationsActivity
import com.ixrivel.feature.im.publicspace.home.ConversationGroupDetailActivity
import com.ixrivel.feature.im.publicspace.systemnotify.SystemNotifyListActivity
import com.ixrivel.feature.mall.data.MallOrderListAction
import com.ixrivel.feature.mall.data.MallOrderListRow
import com.ixrivel.feature.mall.data.MallPaySheetConfig
import com.ixrivel.feature.mall.data.WriteReviewProductPayload
import com.ixrivel.feature.mall.data.canDeleteOrder
import com.ixrivel.feature.mall.data.canShowReviewOnBottom
import com.ixrivel.feature.mall.data.displayAmountYuan
import com.ixrivel.feature.mall.data.isSpiritBuyerRefunded
import com.ixrivel.feature.mall.data.isSpiritOrder
import com.ixrivel.feature.mall.data.paySheetDescription
import com.ixrivel.feature.mall.data.resolveItemShopId
import com.ixrivel.feature.mall.data.resolveReviewTargetProduct
import com.ixrivel.feature.mall.data.resolveSpiritWriteReviewProducts
import com.ixrivel.feature.mall.data.shopDisplayName
import com.ixrivel.feature.mall.ui.operation.MallRichTextActivity
import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity
import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity
import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity
import com.ixrivel.feature.mall.ui.productdetail.MallProductWriteReviewActivity
import com.ixrivel.feature.user.ui.editcover.UserEditCoverActivity
import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity
import com.ixrivel.feature.user.ui.mine.MineFragment
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.launch

/**
 * Two-argument callbacks of several screens, selected by [actionId].
 */
class ButtonClickListener(val actionId: Int, val target: Any?) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    fun handleSharedView(transitionIndex: Int, sharedView: View) {
        when (actionId) {
            17 -> {
                val activity = target as FriendUserProfileActivity
                activity.coverExpandController?.show(
                    sharedView as ImageView,
                    transitionIndex,
                    activity.displayedCoverPages,
                )
            }
            // Both the index and the view are ignored for this action.
            18 -> (target as MediaPreviewOverlay).expandPreview()
            else -> {
                val f = target as MineFragment
                f.runMineAction(CallConfig(f, sharedView, transitionIndex, 3))
            }
        }
    }

    fun handleIdAction(position: Int, id: String) {
        when (actionId) {
            3 -> {
                val vm = (target as MutedConversationsActivity).getViewModel()
                val raw = id.trim()
                // An id made only of whitespace is ignored, so no clearing job starts for it.
                if (raw.isNotEmpty()) vm.launchSilent(block = ClearUnreadJob(vm, raw, null))
            }
            4 -> {
                val vm = (target as ConversationGroupDetailActivity).viewModel
                val raw = id.trim()
                if (raw.isNotEmpty()) vm.launchSilent(block = ClearUnreadCoroutine(vm, raw, null))
            }
            else -> {
                val fragment = target as ImMainFragment2
                val vm = fragment.getViewModel()
                val raw = id.trim()
                if (raw.isNotEmpty()) {
                    // Unlike the other two branches, this one launches directly on viewModelScope
                    // and passes the position along.
                    vm.viewModelScope.launch(block = ClearConversationUnreadCoroutine(vm, raw, position, null))
                }
            }
        }
    }

    fun previewImage(sourceView: View, imageUrl: String) {
        when (actionId) {
            11 -> {
                val page = target as MallRichTextActivity
                val unwrapped = page.currentImageUrls
                // A URL that is not in the list opens the preview at the first image. With images
                // [a, b, c], clicking "c" opens index 2 and clicking "x" opens index 0.
                val selectedIndex = page.currentImageUrls.indexOf(imageUrl).let { idx -> if (idx < 0) null else idx }
                page.openImagePreview(unwrapped, selectedIndex ?: 0, page.currentImageUrls, sourceView, true)
            }
            else -> (target as MallProductDetailActivity).showDescImagePreview(imageUrl, sourceView)
        }
    }

    fun applyPromoDiscount(appliedCouponId: String?, discount: Double) {
        when (actionId) {
            12 -> {
                val page = target as MallConfirmOrderActivity
                // The discount and the coupon id are set together, before the refresh, so the
                // summaries read the new values.
                page.appliedPromoDiscount = discount
                page.appliedCouponId = appliedCouponId
                page.refreshAllSummaries(page.checkoutStores)
            }
            else -> {
                val page = target as MallSpiritConfirmOrderActivity
                page.appliedPromoDiscount = discount
                page.appliedCouponId = appliedCouponId
                page.refreshAllSummaries(page.checkoutStores)
            }
        }
    }

    /**
     * Each actionId fixes the types of target, p1 and p2. If they do not match, the first cast
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (actionId) {
        0 -> {
            p1 as Section
            val item = p2 as EmojiItem
            val pickerView = target as EmojiPickerView
            val onItemSelectedListener = pickerView.k
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(item)
            }
            pickerView.e.recordSelection(item.emoji)
            pickerView.f = true
            return Unit
        }
        1 -> {
            p1 as Context
            val registrationId = p2 as String
            val app = target as IxriVelApplication
            // The id is uploaded only in the main process and only while logged in. Otherwise it
            // is discarded here, not stored.
            if (app.isMainProcess()) {
                app.imPushRegistrationCoordinator?.let { coordinator ->
                    if (coordinator.context.isMainProcess() && AuthSession.isLoggedIn()) {
                        coordinator.scope.launch(
                            block = UploadRegistrationIdCoroutine(coordinator, registrationId, null)
                        )
                    }
                }
            }
            return Unit
        }
        2 -> {
            val commentId = (p1 as Number).toLong()
            val replyCount = (p2 as Number).toInt()
            val sheet = target as CommentSheetController
            val currentComments = sheet.comments
            val index = currentComments.indexOfFirst { it.commentId == commentId }
            // An id that is not in the list changes nothing.
            if (index >= 0) {
                // The replies are cleared along with the new count. loadRepliesFor then fills them
                // from scratch instead of adding to stale entries.
                val updated = currentComments[index].copy(replyCount = replyCount, replies = emptyList())
                currentComments[index] = updated
                sheet.updateVisibility(false)
                // A count of zero leaves the replies empty and makes no request.
                if (replyCount > 0) sheet.loadRepliesFor(
                    sheet.expandedReplies,
                    listOf(updated)
                )
            }
            return Unit
        }
        // Action 5 has no case of its own and reaches the ImMainFragment2 branch of
        // handleIdAction. p2 is the list position.
        3, 4, 5 -> {
            val id = p1 as String
            handleIdAction((p2 as Number).toInt(), id)
            return Unit
        }
        6 -> {
            val joinCode = (p1 as ConversationGroupItem).id
            (p2 as Number).toInt()
            val sheet = target as JoinConversationGroupBottomSheet
            sheet.selectedGroupId = joinCode
            val items = sheet.adapter.data as Iterable<*>
            // Single selection: every copy is selected only when its id equals joinCode. If two
            // groups share an id, both are marked.
            val updated = items.map { group ->
                (group as ConversationGroupItem).copy(isSelected = group.id == joinCode)
            }
            sheet.adapter.setList(updated.toMutableList())
            sheet.updateJoinButton()
            return Unit
        }
        7 -> {
            val item = p1 as SystemNotifyItem
            (p2 as Number).toInt()
            SwipeMenuLayout.getViewCache()?.b()
            val vm = (target as SystemNotifyListActivity).getViewModel()
            val targetId = item.id
            // Ids of zero or below are ignored before any state is read.
            if (targetId <= 0L) return Unit
            val flow = vm.uiState
            val currentList = (flow.value as SystemNotifyListUiState).list
            val alreadyExists = (currentList as Iterable<SystemNotifyItem>).any { notify ->
                notify.id == targetId
            }
            // Stops when the item is already gone, so removing it twice does not start a second
            // fetch.
            if (!alreadyExists) return Unit
            while (true) {
                val oldState = flow.value as SystemNotifyListUiState
                val updatedList = (oldState.list as Iterable<SystemNotifyItem>).filterNot {
                    notify -> notify.id == targetId
                }
                // compareAndSet retries whenever another writer replaced the state between the
                // read and the write. Each retry filters the newest list again, so updates made at
                // the same time are kept rather than overwritten.
                if (flow.compareAndSet(oldState, oldState.copy(list = updatedList))) break
            }
            // Receives currentList, the snapshot read before the removal. The item is still in
            // that list.
            vm.launchSilent(block = FetchNotificationCoroutine(vm, targetId, currentList, null))
            return Unit
        }
        8 -> {
            val capturedUri = p1 as Uri
            val isRecordedVideo = p2 as Boolean
            val chatFragment = target as ChatFragment
            // A recorded video goes to the confirm screen and a photo goes to the image editor.
            // Both receive the URI as a string.
            if (isRecordedVideo) {
                chatFragment.videoConfirmLauncher.launch(
                    Intent(chatFragment.hostActivity, ChatVideoCaptureConfirmActivity::class.java)
                        .putExtra("video_url", capturedUri.toString())
                )
            } else {
                chatFragment.imageEditLauncher.launch(
                    Router.buildIntent(
                        chatFragment.hostActivity,
                        "/im/image_edit",
                        mapOf("image_input_uri" to capturedUri.toString())
                    )
                )
            }
            return Unit
        }
        9 -> {
            p1 as String
            val key = p2 as String
            // Returns "" when the target is null, the key is missing, or the value is an object,
            // an array or JSON null. For example, {"k":" a "} gives "a" and {"k":5} gives "5".
            return (target as JsonObject?)?.get(key)
                ?.takeIf { it.isJsonPrimitive }
                ?.asJsonPrimitive
                ?.asString
                ?.trim()
                ?.toString()
                ?: ""
        }
        10 -> {
            val conversationId = p1 as String
            val type = (p2 as Number).toInt()
            // The only action besides 9 that returns a value rather than Unit. Callers read it as
            // a Boolean.
            return (target as ImNotificationCoordinator).realtimeService
                .isConversationForeground(conversationId, type)
        }
        11 -> {
            val clickedUrl = p1 as String
            previewImage((p2 as View), clickedUrl)
            return Unit
        }
        12 -> {
            val discount = (p1 as Number).toDouble()
            applyPromoDiscount((p2 as String?), discount)
            return Unit
        }
        13 -> {
            val row = p1 as MallOrderListRow
            val action = p2 as MallOrderListAction
            when (action) {
                MallOrderListAction.PAY -> {
                    val fragment = target as MallOrderListFragment
                    val config = MallPaySheetConfig(
                        row.displayAmountYuan(),
                        row.paySheetDescription(),
                        row.payExpireAtMillis,
                        null,
                        row.order.prodChannelTypes,
                    )
                    val onResult = FragmentRowCallback(20, fragment, row)
                    // When the fragment is detached, no pay sheet is shown and no message appears.
                    val activity = fragment.activity ?: return Unit
                    PaySheetLauncher.create(config, onResult)
                        .show(activity.supportFragmentManager, PayBottomSheetFragment::class.java.simpleName)
                }
                MallOrderListAction.CANCEL_ORDER -> {
                    val fragment = target as MallOrderListFragment
                    if (isSpiritOrder(row)) {
                        fragment.requireActivity().showSpiritCancelDialog(
                            row.order.orderStatus,
                            OrderCancelAction(row, fragment),
                        )
                    } else {
                        val dialog = ConfirmDialog(fragment.requireContext())
                        dialog.setContent(
                            fragment.getString(2131953952),
                            fragment.getString(2131953951),
                            fragment.getString(2131951816),
                            fragment.getString(2131951817),
                            null,
                            OrderCancelAction(fragment, row),
                        )
                        dialog.show()
                    }
                }
                MallOrderListAction.CONFIRM_RECEIVE -> {
                    val fragment = target as MallOrderListFragment
                    val shopId = MallOrderListFragment.resolveShopId(row)
                    // Without a shop id, the action stops before any dialog is shown.
                    if (shopId.isEmpty()) {
                        ToastHelper.showMessage(
                            fragment.requireContext(),
                            fragment.getString(2131953958)
                        )
                        return Unit
                    }
                    val confirmReceive = OrderActionCallback(fragment, row, shopId, 8)
                    if (isSpiritOrder(row)) {
                        ConfirmReceiveSheetDialog.show(fragment.requireActivity(), confirmReceive)
                    } else {
                        val dialog = ConfirmDialog(fragment.requireContext())
                        dialog.setContent(
                            fragment.getString(2131953956),
                            fragment.getString(2131953955),
                            fragment.getString(2131951816),
                            fragment.getString(2131951817),
                            null,
                            confirmReceive,
                        )
                        dialog.show()
                    }
                }
                MallOrderListAction.DELETE_ORDER -> {
                    val fragment = target as MallOrderListFragment
                    val orderNumber = row.order.orderNo.safeText()
                    val status = row.order.orderStatus
                    val itemNo = row.product.orderItemNo.safeText()
                    val spiritBuyerRefunded = isSpiritBuyerRefunded(row)
                    // An empty item number is passed as null, not as "".
                    val canDelete = canDeleteOrder(
                        status, orderNumber, itemNo.takeIf { it.isNotEmpty() }, spiritBuyerRefunded
                    )
                    // Orders that cannot be deleted get a message and no dialog.
                    if (!canDelete) {
                        ToastHelper.showMessage(
                            fragment.requireContext(),
                            fragment.getString(2131953964)
                        )
                        return Unit
                    }
                    val dialog = ConfirmDialog(fragment.requireContext())
                    dialog.setContent(
                        fragment.getString(2131953962),
                        fragment.getString(2131953961),
                        fragment.getString(2131951816),
                        fragment.getString(2131951817),
                        null,
                        OrderListDeleteAction(fragment, orderNumber, status, itemNo, spiritBuyerRefunded),
                    )
                    dialog.show()
                }
                MallOrderListAction.BUY_AGAIN -> {
                    val fragment = target as MallOrderListFragment
                    val productId = row.product.productId.safeText().toLongOrNull()
                    var handled = false
                    if (productId != null && productId > 0L) {
                        if (isSpiritOrder(row)) {
                            val userId = row.shop.spiritUserId.safeText().toLongOrNull()
                            val shopId = row.product.shopId.safeText().toLongOrNull()
                            if (userId != null && userId > 0L && shopId != null && shopId > 0L) {
                                ARouter.getInstance().build("/mall/product_detail")
                                    .withLong("product_id", productId)
                                    .withLong("shop_id", shopId)
                                    .withInt("cart_type", 3)
                                    .withLong("spirit_user_id", userId)
                                    .navigation()
                                handled = true
                            }
                        } else {
                            val shopId = MallOrderListFragment.resolveShopId(row).toLongOrNull()
                            if (shopId != null && shopId > 0L) {
                                ARouter.getInstance().build("/mall/product_detail")
                                    .withLong("product_id", productId)
                                    .withLong("shop_id", shopId)
                                    .navigation()
                                handled = true
                            }
                        }
                    }
                    if (!handled) {
                        ToastHelper.showMessage(
                            fragment.requireContext(),
                            fragment.getString(2131953950)
                        )
                    }
                }
                MallOrderListAction.REVIEW -> {
                    val fragment = target as MallOrderListFragment
                    // Returns without a toast when the review button should not be offered.
                    if (!canShowReviewOnBottom(row)) return Unit
                    val targetItems = if (isSpiritOrder(row)) {
                        row.resolveSpiritWriteReviewProducts()
                    } else {
                        listOf(row.resolveReviewTargetProduct())
                    }
                    // Only the first target item fills the single-product extras. For spirit
                    // orders the full list is sent as well, below.
                    val targetItem = targetItems.firstOrNull()
                    if (targetItem == null) {
                        ToastHelper.showMessage(
                            fragment.requireContext(),
                            fragment.getString(2131954329)
                        )
                        return Unit
                    }
                    val productId = targetItem.productId.safeText().toLongOrNull()
                    val shopId = resolveItemShopId(targetItem, MallOrderListFragment.resolveShopId(row)).toLongOrNull()
                    val orderItemNo = targetItem.orderItemNo.safeText()
                    val orderNo = row.order.orderNo.safeText()
                    // A missing part of the key is reported with the same message as having no
                    // target item.
                    if (productId == null || productId <= 0L ||
                        shopId == null || shopId <= 0L ||
                        orderItemNo.isEmpty() || orderNo.isEmpty()
                    ) {
                        ToastHelper.showMessage(
                            fragment.requireContext(),
                            fragment.getString(2131954329)
                        )
                        return Unit
                    }
                    if (isSpiritOrder(row)) {
                        val userId = row.shop.spiritUserId.safeText().toLongOrNull()
                        if (userId == null || userId <= 0L) {
                            ToastHelper.showMessage(
                                fragment.requireContext(),
                                fragment.getString(2131953960)
                            )
                            return Unit
                        }
                    }
                    val intent = Intent(fragment.requireContext(), MallProductWriteReviewActivity::class.java).apply {
                        putExtra("product_id", productId)
                        putExtra("shop_id", shopId)
                        putExtra("order_item_no", orderItemNo)
                        putExtra("order_no", orderNo)
                        putExtra("biz_type", row.order.bizType)
                        putExtra("product_name", targetItem.productName.trim().toString())
                        putExtra("product_image_url", targetItem.primaryImageUrl.trim().toString())
                        putExtra("product_spec", targetItem.specText.trim().toString())
                        if (isSpiritOrder(row)) {
                            putExtra("spirit_user_id", row.shop.spiritUserId.safeText().toLong())
                            // Items with a missing or non-positive product or shop id, or an empty
                            // item number, are dropped without a message. targetItem passed the
                            // same checks, so this list always holds at least one entry.
                            val multiProducts = targetItems.mapNotNull { item ->
                                val itemProductId = item.productId.safeText().toLongOrNull()
                                    ?: return@mapNotNull null
                                val itemShopId = resolveItemShopId(item, MallOrderListFragment.resolveShopId(row))
                                    .toLongOrNull() ?: return@mapNotNull null
                                val itemOrderItemNo = item.orderItemNo.safeText()
                                if (itemProductId <= 0L || itemShopId <= 0L || itemOrderItemNo.isEmpty()) {
                                    return@mapNotNull null
                                }
                                WriteReviewProductPayload(
                                    itemProductId,
                                    itemShopId,
                                    itemOrderItemNo,
                                    item.productName.trim().toString(),
                                    item.primaryImageUrl.trim().toString(),
                                    item.specText.trim().toString(),
                                )
                            }
                            // Copied into an ArrayList, which is Serializable, so the list can go
                            // into the Intent extras.
                            putExtra("write_review_products", ArrayList(multiProducts))
                        }
                    }
                    fragment.writeReviewLauncher.launch(intent)
                }
                MallOrderListAction.VIEW_REVIEW -> {
                    val fragment = target as MallOrderListFragment
                    val orderNo = row.order.orderNo.safeText()
                    if (orderNo.isEmpty()) {
                        ToastHelper.showMessage(
                            fragment.requireContext(),
                            fragment.getString(2131954329)
                        )
                        return Unit
                    }
                    Router.navigate("/mall/spirit/view_review", mapOf("order_no" to orderNo))
                }
                MallOrderListAction.APPLY_REFUND -> {
                    val fragment = target as MallOrderListFragment
                    if (isSpiritOrder(row)) {
                        // The spirit refund checks run in this order: logged-in user, already
                        // refunded (the whole order or any product), then order number. Only the
                        // first failure is shown.
                        val userId = MallOrderListFragment.currentUserId()
                        if (userId.isEmpty()) {
                            ToastHelper.showMessage(
                                fragment.requireContext(),
                                fragment.getString(2131954060)
                            )
                            return Unit
                        }
                        if (isSpiritBuyerRefunded(row) || row.products.any { product -> product.isRefund }) {
                            ToastHelper.showMessage(
                                fragment.requireContext(),
                                fragment.getString(2131954054)
                            )
                            return Unit
                        }
                        val orderNo = row.order.orderNo.safeText()
                        if (orderNo.isEmpty()) {
                            ToastHelper.showMessage(
                                fragment.requireContext(),
                                fragment.getString(2131954059)
                            )
                            return Unit
                        }
                        fragment.requireActivity().showRefundReasonDialog(
                            row.order.orderStatus,
                            ChatActionHandler(fragment, userId, orderNo),
                        )
                    } else {
                        // Non-spirit orders skip all of these checks and go straight to
                        // after-sale.
                        fragment.requireContext().openAfterSale(row)
                    }
                }
                MallOrderListAction.AFTER_SALE -> {
                    (target as MallOrderListFragment).requireContext().openAfterSale(row)
                }
                MallOrderListAction.CONTACT_SPIRIT -> {
                    val fragment = target as MallOrderListFragment
                    val spiritUserId = row.shop.spiritUserId.safeText().toLongOrNull()
                    if (spiritUserId != null && spiritUserId > 0L) {
                        // The chat id is built from both user ids. A missing id on either side
                        // falls through to the toast below.
                        val myUserId = AuthSession.currentUserId()
                        if (myUserId > 0L) {
                            ARouter.getInstance().build("/im/chat_detail_activity")
                                .withString("conversationId", ImConversationIds.buildP2p(myUserId, spiritUserId))
                                .withInt("conversationType", 0)
                                .withString("userName", row.shopDisplayName())
                                .navigation()
                            // Returns here so the error toast is skipped.
                            return Unit
                        }
                    }
                    ToastHelper.showMessage(
                        fragment.requireContext(),
                        fragment.getString(2131953960)
                    )
                }
                MallOrderListAction.VIEW_LOGISTICS -> {
                    val fragment = target as MallOrderListFragment
                    val orderNo = row.order.orderNo.safeText()
                    if (orderNo.isEmpty()) {
                        ToastHelper.showMessage(
                            fragment.requireContext(),
                            fragment.getString(2131953991)
                        )
                        return Unit
                    }
                    val trimmedOrderNo = orderNo.trim()
                    // A number made only of whitespace passes the emptiness check above and stops
                    // here without a toast.
                    if (trimmedOrderNo.isEmpty()) return Unit
                    ARouter.getInstance().build("/mall/order/deliver_detail")
                        .withString("order_no", trimmedOrderNo)
                        .navigation()
                }
                MallOrderListAction.REMIND_SHIP -> (target as MallOrderListFragment).requireContext()
                    .remindShip(
                        row.order.orderNo,
                        isSpiritOrder(row),
                    )
                // Both VIEW_PROGRESS and VIEW_ENTER open the order detail.
                MallOrderListAction.VIEW_PROGRESS -> (target as MallOrderListFragment).openOrderDetail(row)
                MallOrderListAction.VIEW_ENTER -> (target as MallOrderListFragment).openOrderDetail(row)
                else -> {
                    val fragment = target as MallOrderListFragment
                    ToastHelper.showMessage(
                        fragment.requireContext(),
                        fragment.getString(2131953936)
                    )
                }
            }
            return Unit
        }
        // Same path as 12. The target type chosen in applyPromoDiscount sends this one to
        // MallSpiritConfirmOrderActivity.
        14 -> {
            val discount = (p1 as Number).toDouble()
            applyPromoDiscount((p2 as String?), discount)
            return Unit
        }
        // Same path as 11. Here the target is MallProductDetailActivity.
        15 -> {
            val clickedUri = p1 as String
            previewImage((p2 as View), clickedUri)
            return Unit
        }
        16 -> {
            val imageView = p1 as ImageView
            val imageUri = p2 as Uri
            val activity = target as UserEditCoverActivity
            // Runs on lifecycleScope, so loading stops when the activity is destroyed.
            activity.lifecycleScope.launch(block = LoadCoverImageCoroutine(activity, imageView, imageUri, null))
            return Unit
        }
        // Action 19 reaches the MineFragment branch of handleSharedView.
        17, 18, 19 -> {
            val transitionIndex = (p1 as Number).toInt()
            handleSharedView(transitionIndex, (p2 as View))
            return Unit
        }
        else -> {
            // Checks that an emission comes from the collecting coroutine.
            val count = (p1 as Number).toInt()
            val element = p2 as CoroutineContext.Element
            val currentKey = element.key
            val collectElement = (target as SafeCollector<*>).collectContext[currentKey]
            if (currentKey === Job) {
                val collectJob = collectElement as Job?
                var emissionParent: Job? = null
                var current: Job? = element as Job?
                while (current != null) {
                    // ScopeCoroutine jobs are skipped and treated as transparent. An emission from
                    // inside such a scope still counts as coming from the collector. The walk
                    // stops at the collector's own job or at the first job that is not a scope.
                    if (current === collectJob || current !is ScopeCoroutine<*>) {
                        emissionParent = current
                        break
                    }
                    // Climbs through the parent handle. A job with no parent ends the walk with
                    // emissionParent still null.
                    current = (current as JobSupport).parentHandle?.parent
                }
                // The check passes when the nearest job that is not a scope is the collector's
                // job, or when both are null. Any other job means the emission came from a
                // different coroutine, and this throws IllegalStateException.
                check(emissionParent === collectJob) {
                    "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParent, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                }
                // The Job is counted only when the collecting context has one. This keeps the
                // total consistent with what the collecting context holds under that key.
                return if (collectJob != null) count + 1 else count
            }
            // Any other element has to be the very same instance the collector runs with.
            // Int.MIN_VALUE drags the running total so far below zero that adding the few
            // remaining elements can never bring it back to a real element count.
            return if (element !== collectElement) Int.MIN_VALUE else count + 1
        }
    }
}
}
