/*
 * Routes single-argument callbacks from several chat, private-space and mall screens to their
 * handling code. Each `ActionDispatcher` holds a case number and a receiver. Its `invoke` casts
 * both the argument and the receiver to the types that case needs, then acts directly or passes
 * the argument to one of the typed helpers. Each helper switches on the same case number again,
 * and its `else` branch serves the case numbers the helper does not list. Every case returns
 * `Unit` except case 22, which returns a resolved media URL string.
 */
package app.privatespace.group

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.ui.WindowInsetsCompat2
import app.base.ContactsAction
import app.base.CoreBottomActionSheetOption
import app.base.CreateGroupAction
import app.base.DefaultSheet
import app.base.ScanAction
import app.call2.CallErrorException
import app.call2.CallPhase
import app.chat2.ChatMediaRefResolver
import app.im.call.InAppIncomingBanner
import app.im.conversationgroup.ImMainFragment2
import app.location2.AppHelper
import app.location2.MediaPermissionHelper
import app.location2.ToastHelper
import app.mall.favorite2.MallFavoriteProductFragment
import app.oss.OssAccessHelper
import app.router.RouteBuilder
import app.systemnotify.SystemNotifyItem
import hashing.HashUtils
import app.util3.AuditHelper
import app.util3.AuthSession
import app.util3.CardRouter
import app.util3.Router
import com.ixrivel.core.map.LocationResult
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.core.model.mall.isFavoriteListUnavailable
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMessageNotificationMode
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMyNickActivity
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupRemarkActivity
import com.ixrivel.feature.im.privatespace.ui.main.PrivateSpaceMainActivity
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsActivity
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsTextEditActivity
import com.ixrivel.feature.im.publicspace.call.ImCallActivity
import com.ixrivel.feature.im.publicspace.call.ImIncomingCallActivity
import com.ixrivel.feature.im.publicspace.chat.ChatDetailActivity
import com.ixrivel.feature.im.publicspace.chat.ChatImagePreviewActivity
import com.ixrivel.feature.im.publicspace.chat.ChatVideoCaptureConfirmActivity
import com.ixrivel.feature.im.publicspace.contact.ContactsActivity
import com.ixrivel.feature.im.publicspace.group.GroupAnnouncementActivity
import com.ixrivel.feature.im.publicspace.group.GroupMemberChangeRecordsActivity
import com.ixrivel.feature.im.publicspace.home.ConversationGroupDetailActivity
import com.ixrivel.feature.im.publicspace.home.ConversationGroupSettingsActivity
import com.ixrivel.feature.im.publicspace.home.ImMainFragment
import com.ixrivel.feature.im.publicspace.scan.ImQrScanActivity
import com.ixrivel.feature.im.publicspace.systemnotify.SystemNotifyListActivity
import com.ixrivel.feature.mall.ui.coupon.MallCouponListActivity
import com.ixrivel.feature.mall.ui.flashsale.MallFlashSaleActivity
import com.ixrivel.feature.mall.ui.invite.MallChangeInviterActivity
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleOnboardSuccessActivity
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleQualificationActivity
import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity
import privatespace.PrivateSpaceMessagesFragment
import privatespace2.AutoLockViewModel
import privatespace2.MessageNotificationViewModel
import ui.main.EntryCard
import ui.main.MainTabRoute
import ui.main.OpenPrivateSpaceRoute
import kotlin.jvm.internal.Lambda

/**
 * 多个界面共用的单参数回调：caseIndex 选择处理分支，target 为该分支的接收者。
 */
class ActionDispatcher(val caseIndex: Int, val target: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Called from `invoke` for cases 0, 1, 3, 6, 8 and 15, and the `else` branch is what case 15
     * reaches. The clicked view is not used; only the receiver matters.
     */
    fun onViewClick(view: View) {
        when (caseIndex) {
            0 -> { val a = target as PrivateSpaceGroupMyNickActivity; a.saveNick() }
            1 -> { val a = target as PrivateSpaceGroupRemarkActivity; a.saveRemark() }
            3 -> { val f = target as PrivateSpaceMessagesFragment; f.pickLauncher.launch(Intent(f.requireContext(), PrivateSpaceSettingsActivity::class.java)) }
            6 -> { val a = target as PrivateSpaceSettingsTextEditActivity; a.saveValue() }
            8 -> { val a = target as ChatDetailActivity
                // The chat title falls back in order: the remark, then the nickname, then the
                // intent's "userName" extra, then an empty string. For example, a blank remark and
                // the nickname "Ann" give "Ann".
                val title = a.viewModel.remarkTitle.value.ifBlank { a.viewModel.nickTitle.value.ifBlank { a.intent.getStringExtra("userName").orEmpty() } }
                a.requestOpenChatInfo(a.screenHost.conversationId, a.screenHost.conversationType, a.screenHost.groupId, title) }
            else -> { val a = target as ConversationGroupDetailActivity
                // The `return` inside `ifEmpty` leaves `onViewClick`, so the settings screen is
                // not launched while no group id is known.
                val gid = a.viewModel.currentGroupId.ifEmpty { return }
                a.settingsLauncher.launch(Intent(a, ConversationGroupSettingsActivity::class.java).putExtra("conversationGroupId", gid)) }
        }
    }

    /**
     * Called for cases 9, 11, 16 and 28, and case 28 falls into the `else` branch. An option id
     * that matches no branch is ignored.
     */
    fun onOptionSelected(option: CoreBottomActionSheetOption) {
        when (caseIndex) {
            9 -> { val a = target as ChatImagePreviewActivity
                when (option.id) { "recognize_qr" -> a.recognizeCurrentQrCode(); "edit" -> a.editCurrentImage(); "save_album" -> a.saveCurrentImageToAlbum() } }
            // For case 11 the receiver is itself a no-argument function, and it is called whatever
            // option was chosen.
            11 -> { (target as kotlin.jvm.functions.Function0<*>)() }
            16 -> { val a = target as ConversationGroupSettingsActivity
                if (option.id == "album") a.pickAvatarFromAlbum() else if (option.id == "camera") a.pickAvatarFromCamera() }
            else -> { val a = target as MallMerchantSoleQualificationActivity
                // With no pending pick type, the album or camera choice is dropped, because both
                // openers need that type.
                val type = a.pendingPickType ?: return
                if (option.id == "album") a.openAlbum(type) else if (option.id == "camera") a.openCamera(type) }
        }
    }

    /**
     * Called for cases 12 and 17, where case 17 uses the fragment branch. Both branches map
     * actions the same way and differ only in the activity given to the scanner.
     */
    fun onActionSelected(action: ContactsAction) {
        when (caseIndex) {
            12 -> { val a = target as ContactsActivity
                when (action) { is CreateGroupAction -> Router.navigateTo("/im/create_group_chat_activity"); is DefaultSheet -> Router.navigateTo("/im/add_friend_activity"); is ScanAction -> a.qrScanCoordinator.launchScanner(a) } }
            else -> { val f = target as ImMainFragment
                when (action) { is CreateGroupAction -> Router.navigateTo("/im/create_group_chat_activity"); is DefaultSheet -> Router.navigateTo("/im/add_friend_activity"); is ScanAction -> f.qrScanCoordinator.launchScanner(f.requireActivity()) } }
        }
    }

    /**
     * Called for cases 10, 13 and 27, where case 27 takes the `else` branch. The callback argument
     * is not used.
     */
    fun onBackPressed(callback: OnBackPressedCallback) {
        when (caseIndex) {
            // Returns RESULT_OK with "video_capture_retake" set to true, so the caller can tell a
            // retake from a confirmed capture before this screen closes.
            10 -> { val a = target as ChatVideoCaptureConfirmActivity; a.setResult(Activity.RESULT_OK, Intent().putExtra("video_capture_retake", true)); a.finish() }
            13 -> (target as GroupAnnouncementActivity).finishWithResult()
            else -> (target as MallMerchantSoleOnboardSuccessActivity).goHome()
        }
    }

    /**
     * Called for cases 24 and 25, where case 25 is the flash-sale branch.
     */
    fun onProductAction(item: CategoryProductItem) {
        when (caseIndex) {
            24 -> { if (item.isFavoriteListUnavailable()) return
                // A user id that is not numeric, or is zero or below, counts as logged out. For
                // example, an empty id string gives null and shows the login toast instead of
                // calling `prepareAddToCart`.
                val userId = AuthSession.getUserIdString().toLongOrNull()
                if (userId == null || userId <= 0L) { ToastHelper.showMessage((target as MallFavoriteProductFragment).requireContext(), (target as MallFavoriteProductFragment).getString(R.string.mall_login_required)); return }
                (target as MallFavoriteProductFragment).viewModel.prepareAddToCart(item.productId, item.shopId, userId) }
            else -> { val a = target as MallFlashSaleActivity
                val state = a.viewModel.ui.value
                // A blank seckill channel becomes "SECKILL", and a null session id is sent as an
                // empty string after trimming.
                HashUtils.buildPostcard("/mall/product_detail")
                    .withLong("product_id", item.productId)
                    .withLong("shop_id", item.shopId)
                    .withString("channel", state.seckillChannel.ifBlank { "SECKILL" })
                    .withString("sessionId", state.sessionId?.trim().orEmpty())
                    .navigation() }
        }
    }

    /**
     * Called for cases 19 and 26. The scanned text goes unchanged to either the QR coordinator or
     * the invite-code confirmation.
     */
    fun onScanResult(content: String) {
        when (caseIndex) {
            19 -> (target as ImQrScanActivity).qrScanCoordinator.handleScanResult(target as ImQrScanActivity, content)
            else -> { (target as MallChangeInviterActivity).viewModel.onNewInviteCodeConfirmed(content) }
        }
    }

    /**
     * The single entry point. A wrong argument type for the case number throws
     * `ClassCastException` at the cast. Any case number not listed, including the last one, is
     * treated as a location result.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> onViewClick(p1 as View)
            1 -> onViewClick(p1 as View)
            2 -> { val inset = p1 as WindowInsetsCompat2
                val a = target as PrivateSpaceMainActivity
                val v = a.binding.root
                // The root view gets the status-bar inset as top padding, and its other paddings
                // stay as they were.
                val topPadding = MediaPermissionHelper.getStatusBarInset(v, inset)
                v.setPadding(v.paddingLeft, topPadding, v.paddingRight, v.paddingBottom)
                val bottomBase = a.resources.getDimensionPixelSize(R.dimen.ps_main_bottom_nav_height)
                val bottomTab = a.binding.layoutBottomTab
                // The bottom tab's padding is the navigation-bar inset plus the bottom-nav height
                // dimension. For example, an inset of 48 px with a 56 px dimension gives 104 px.
                val bottomPadding = MediaPermissionHelper.getNavigationBarInset(bottomTab, inset, 4) + bottomBase
                bottomTab.setPadding(bottomTab.paddingLeft, bottomTab.paddingTop, bottomTab.paddingRight, bottomPadding) }
            3 -> onViewClick(p1 as View)
            // The minutes are written to the auto-lock cache first, then published to `state`, so
            // observers see a value that is already stored.
            4 -> { val minutes = (p1 as Number).toInt(); (target as AutoLockViewModel).autoLockCache.updateAutoLockMinutes(minutes); (target as AutoLockViewModel).state.value = minutes }
            5 -> { val mode = p1 as PrivateSpaceMessageNotificationMode; (target as MessageNotificationViewModel).mode.value = mode; android.support.v4.media.session.a_2.n(AppHelper.prefs, "im_private_space_notification_mode", mode.value) }
            6 -> onViewClick(p1 as View)
            // Only a failed result does anything. It clears `outgoingCallBootstrapping`, shows a
            // toast only when the error is a `CallErrorException` with a reason, and closes the
            // screen unless it is already finishing. Any other exception closes the screen with no
            // message.
            7 -> { val a = target as ImCallActivity; (p1 as Result<*>).exceptionOrNull()?.let { a.outgoingCallBootstrapping = false; (it as? CallErrorException)?.reason?.let { r -> a.getString(when (r) { CallErrorException.Reason.INSUFFICIENT_BALANCE -> R.string.call_error_insufficient_coins; CallErrorException.Reason.FEE_CONFIGURATION_INVALID -> R.string.call_error_fee_config; CallErrorException.Reason.SESSION_REJECTED -> R.string.call_error_session_rejected; CallErrorException.Reason.CALL_ALREADY_ENDED -> R.string.call_error_call_already_ended }) }?.let { ToastHelper.showMessage(a, it) }; if (!a.isFinishing) a.finish() } }
            8 -> onViewClick(p1 as View)
            9 -> onOptionSelected(p1 as CoreBottomActionSheetOption)
            10 -> onBackPressed(p1 as OnBackPressedCallback)
            11 -> onOptionSelected(p1 as CoreBottomActionSheetOption)
            12 -> onActionSelected(p1 as ContactsAction)
            13 -> onBackPressed(p1 as OnBackPressedCallback)
            14 -> { (target as GroupMemberChangeRecordsActivity).openUserProfile((p1 as Number).toLong()) }
            15 -> onViewClick(p1 as View)
            16 -> onOptionSelected(p1 as CoreBottomActionSheetOption)
            17 -> onActionSelected(p1 as ContactsAction)
            18 -> { val card = p1 as EntryCard; val f = target as ImMainFragment2
                // Opening the private space goes through the entry coordinator with the fragment's
                // permission launcher. A tab card for "/im/main" only shows a toast because that
                // tab is already showing, and every other kind goes to `CardRouter`.
                if (card.kind == OpenPrivateSpaceRoute) f.privateSpaceEntryCoordinator.openPrivateSpace(f, f.permissionLauncher)
                else if (card.kind is MainTabRoute && (card.kind as MainTabRoute).tabPath == "/im/main") ToastHelper.showMessage(f.requireContext(), f.getString(R.string.main_already_on_im))
                else CardRouter.route(f.requireContext(), card.kind) }
            19 -> onScanResult(p1 as String)
            20 -> { val item = p1 as SystemNotifyItem; val a = target as SystemNotifyListActivity
                // `actionType` 0 does nothing, and 2 opens the trimmed `jumpUrl` in the web page.
                // A title is added only when it is non-blank, and a blank URL shows the error
                // toast. Other action types branch on the trimmed template code.
                when (item.actionType) { 0 -> { }
                    2 -> { val url = item.jumpUrl.trim(); if (url.isEmpty()) AuditHelper.showErrorToast(a) else { val nav = RouteBuilder.build("/mall/common_web").withString("web_url", url); item.title.trim().takeIf { it.isNotEmpty() }?.let { nav.withString("web_title", it) }; nav.navigation(a) } }
                    else -> when (item.templateCode.trim()) {
                        "E02_VERIFY_RESULT" -> { val result = AuditHelper.parseAuditResult(item); if (result == null) AuditHelper.showErrorToast(a) else if (!result) RouteBuilder.build("/mall/merchant_onboard").navigation(a) }
                        "E01_VERIFY_RESULT" -> { when (AuditHelper.parseAuditResult(item)) { true -> RouteBuilder.build("/mall/spirit_workbench").navigation(a); false -> RouteBuilder.build("/mall/spirit_onboard/apply").navigation(a); null -> AuditHelper.showErrorToast(a) } }
                        "C03_COUPON_RECEIVED" -> { RouteBuilder.build("/mall/coupon/list").navigation(a) }
                        "E03_CONTENT_REVIEW" -> { }
                        "C01_ORDER_SHIPPED", "C02_ORDER_CANCELLED", "C04_SPIRIT_ACCEPTED", "C05_REFUND_ARRIVED", "C06_INVITE_REVIEW", "C07_SPIRIT_SHIPPED" -> { val orderNo = AuditHelper.firstNonBlankValue(item, "orderNo", "orderId")?.trim().orEmpty(); if (orderNo.isEmpty()) AuditHelper.showErrorToast(a) else { val bizType = AuditHelper.firstNonBlankValue(item, "bizType")?.toIntOrNull(); val type = when { bizType == 1 -> 1; bizType == 2 -> 2; else -> when (item.templateCode.trim()) { "C07_SPIRIT_SHIPPED", "C06_INVITE_REVIEW", "C05_REFUND_ARRIVED", "C04_SPIRIT_ACCEPTED" -> 2; "C01_ORDER_SHIPPED", "C02_ORDER_CANCELLED" -> 1; else -> null } }; val shopId = AuditHelper.firstNonBlankValue(item, "shopId")?.toLongOrNull()?.takeIf { it > 0L }; if ((type == 1 && shopId != null) || type == 2) AuditHelper.navigateToOrderDetail(a, orderNo, shopId, type) else AuditHelper.showErrorToast(a) } }
                        "A01_SELLER_APPROVED", "A02_SELLER_REJECTED" -> { val afterSaleNo = AuditHelper.firstNonBlankValue(item, "afterSaleNo", "aftersaleNo", "after_sale_no")?.trim().orEmpty(); if (afterSaleNo.isEmpty()) AuditHelper.showErrorToast(a) else RouteBuilder.build("/mall/order/after_sale_detail").withString("after_sale_no", afterSaleNo).also { nav -> AuditHelper.firstNonBlankValue(item, "orderNo", "orderId")?.trim()?.takeIf { it.isNotEmpty() }?.let { nav.withString("order_no", it) } }.navigation(a) }
                        "C08_SPIRIT_NEW_ORDER_WAIT_ACCEPT", "C09_SPIRIT_REFUND_APPLIED", "C10_SPIRIT_REFUND_AUTO_AGREED" -> { val orderNo = AuditHelper.firstNonBlankValue(item, "orderNo", "orderId")?.trim().orEmpty(); if (orderNo.isEmpty()) AuditHelper.showErrorToast(a) else RouteBuilder.build("/mall/spirit/order_detail").withString("order_no", orderNo).navigation(a) }
                        else -> AuditHelper.showErrorToast(a)
                    }
                } }
            21 -> { val a = p1 as Activity; val f = target as InAppIncomingBanner; val pending = f.pendingCall
                // The banner is shown only while a call is pending and still in the
                // incoming-ringing phase. It is not shown over the call or incoming-call screens,
                // which would already be showing that call.
                if (pending != null && f.imCallService.callState.value.phase == CallPhase.INCOMING_RINGING && a !is ImCallActivity && a !is ImIncomingCallActivity) f.show(a, pending) }
            22 -> {
                // 将媒体引用解析为可用地址：先查缓存，再交给解析器，私有引用无法解析时返回空串
                val ref = p1 as String
                // `resolved` is what `queryParamOrDefault` returns for the "ref" parameter, with
                // the whole ref as the fallback. An empty result returns an empty string at once.
                val resolved = HashUtils.queryParamOrDefault(ref, "ref", ref)
                if (resolved.isEmpty()) return ""
                val objectKey = OssAccessHelper.objectKeyOf(resolved)
                val host = target as ChatMediaRefResolver
                // Lookup order is the cache by full ref, then the cache by object key, then the
                // OSS resolver. When all miss, a private ref yields an empty string and any other
                // ref is returned as it is.
                return host.refCache.value[resolved]
                    ?: host.refCache.value[objectKey]
                    ?: host.ossMediaResolver.resolveUrl(resolved)
                    ?: if (OssAccessHelper.isPrivateRef(resolved)) "" else resolved
            }
            23 -> { (target as MallCouponListActivity).navigateToMallHome() }
            24 -> onProductAction(p1 as CategoryProductItem)
            25 -> onProductAction(p1 as CategoryProductItem)
            26 -> onScanResult(p1 as String)
            27 -> onBackPressed(p1 as OnBackPressedCallback)
            28 -> onOptionSelected(p1 as CoreBottomActionSheetOption)
            else -> { val result = p1 as LocationResult; val a = target as MallNearbyActivity
                // The timeout callback is removed first so it cannot also fire after a result has
                // arrived. The result is applied only while the activity is neither destroyed nor
                // finishing.
                a.binding.root.removeCallbacks(a.locationFetchTimeout)
                if (!a.isDestroyed && !a.isFinishing) a.finishLocationFetch(result) }
        }
        // Every case except 22 ends here with `Unit`, and that includes the cases whose helpers
        // returned early.
        return Unit
    }
}
