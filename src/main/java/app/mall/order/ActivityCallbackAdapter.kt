/*
 * Adapts one function-typed callback to many screens: the kind given at construction picks a
 * branch in invoke, which casts the argument and the bound target to the types that branch expects
 * and forwards the work to the target. Kinds 17, 24, 25 and 27 return a computed value (a resource
 * string, a match flag, a display string, a substring); every other branch ends by returning Unit.
 * A kind paired with a target or argument of the wrong type fails at the cast with a
 * ClassCastException, so each construction site must pair kind and target correctly. Kind 0 uses
 * MappingLambda to turn scanned barcodes into order codes, and kind 10 extracts a bank card number
 * from recognized text.
 */
package app.mall.order

import android.net.Uri
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.common.ActionGate
import app.common.AppPrefs
import app.common.PrefsWriter
import app.location2.ToastHelper
import app.common.picker.SheetOption
import app.common.picker.YearMonthSelection
import app.im.ImSettings
import app.mall.search.PendingItemAction
import app.mall.search.SearchWordItem
import app.mall.spirit.InventoryStockCallback
import app.mall.spirit.InventoryStockDialog
import app.mall.wallet.BankCardMatchFilters
import app.mall.wallet.BankCardTextParser
import app.permission.NotificationAccess
import app.user.friend.FriendProfileDialog
import app.user.mine.MineProductGridPage
import app.user.mine.MineVideoFeedPage
import app.user.mine.MineVideoGridPage
import app.user.mine.MineVideoListPage
import app.user.settings.NotificationSettingsCallback
import com.google.mlkit.vision.text.Text
import com.ixrivel.core.map.LocationResult
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.feature.mall.ui.order.MallAfterSaleLogisticsScanActivity
import com.ixrivel.feature.mall.ui.points.EvteLioDetailActivity
import com.ixrivel.feature.mall.ui.search.MallSearchMiddleActivity
import com.ixrivel.feature.mall.ui.search.MallSearchResultActivity
import com.ixrivel.feature.mall.ui.spirit.MallSpiritInventoryActivity
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyActivity
import com.ixrivel.feature.mall.ui.spirit.MallSpiritWorkbenchActivity
import com.ixrivel.feature.mall.ui.subsidy.MallSubsidyActivity
import com.ixrivel.feature.mall.ui.wallet.MallWalletAddBankCardActivity
import com.ixrivel.feature.mall.ui.wallet.MallWalletBankCardScanActivity
import com.ixrivel.feature.mall.ui.wallet.MallWalletWithdrawResultActivity
import com.ixrivel.feature.user.data.FootprintRecord
import com.ixrivel.feature.user.ui.auth.FillProfileActivity
import com.ixrivel.feature.user.ui.customerservice.UserCustomerServiceActivity
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileOptionActivity
import com.ixrivel.feature.user.ui.footprint.UserFootprintActivity
import com.ixrivel.feature.user.ui.mine.MineFragment
import com.ixrivel.feature.user.ui.mine.data.MineVideoGridItem
import com.ixrivel.feature.user.ui.settings.UserAvCallSettingsActivity
import com.ixrivel.feature.user.ui.settings.UserMessageNotificationActivity
import com.ixrivel.service.im.data.entity.ChatMessageEntity
import com.ixrivel.service.im.protocol.ImMsgStatus
import kotlinx.coroutines.sync.Semaphore

/**
 * Kind and target are fixed at construction, so an instance routes every call to the same branch
 * and the same receiver.
 */
class ActivityCallbackAdapter(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Any? {
    /**
     * Returns Unit for side-effect branches so callers expecting (Any?) -> Any? still get a
     * non-null result.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            1 -> {
                val text = p1 as String
                val weighted = target as Fragment
                val ctx = weighted.requireContext()
                // An empty message is replaced by the not-ready string resource, so the toast is
                // never blank.
                val toastText = text.ifEmpty { weighted.getString(app.runtime.R.string.error_feature_not_ready) }
                ToastHelper.showMessage(ctx, toastText)
            }
            7 -> {
                val result = p1 as String
                val weighted = target as MallSpiritWorkbenchActivity
                ToastHelper.showMessage(weighted, weighted.getString(app.runtime.R.string.mall_spirit_post_video_success))
            }
            9 -> {
                val result = p1 as String
                val weighted = target as MallWalletAddBankCardActivity
                weighted.applySelectedBank(result)
            }
            14 -> {
                val result = p1 as String
                val weighted = target as UserEditProfileOptionActivity
                weighted.refreshSaveState()
            }
            11 -> {
                val callbackRef = p1 as OnBackPressedCallback
                val weighted = target as MallWalletWithdrawResultActivity
                weighted.goWallet()
            }
            4 -> {
                val callbackRef = p1 as OnBackPressedCallback
                val weighted = target as MallSearchResultActivity
                // While the sort dropdown is open, back only closes it and the activity stays.
                if (weighted.sortDropdownOpen) {
                    weighted.setSortDropdownOpen(false)
                } else {
                    // Let the next callback in the dispatcher handle this back press.
                    callbackRef.isEnabled = false
                    weighted.onBackPressedDispatcher.onBackPressed()
                    // Re-enabled right after the dispatch so the next back press is intercepted
                    // again.
                    callbackRef.isEnabled = true
                }
            }
            0 -> {
                // The sequence is lazy and stops at the first barcode whose raw value maps to a
                // non-null code; an empty list or no match leaves the activity untouched.
                val code = (p1 as List<*>).asSequence()
                    .mapNotNull(MappingLambda.BARCODE_TO_CODE)
                    .firstOrNull() as String?
                if (code != null) {
                    (target as MallAfterSaleLogisticsScanActivity).onCandidate(code)
                }
            }
            2 -> {
                val selection = p1 as YearMonthSelection
                (target as EvteLioDetailActivity).viewModel.selectYearMonth(selection.year, selection.month)
            }
            3 -> {
                val item = p1 as SearchWordItem
                (target as MallSearchMiddleActivity).navigateToSearchResult(item.keyword)
            }
            5 -> {
                val item = p1 as CategoryProductItem
                val weighted = target as MallSpiritInventoryActivity
                val stockQty = item.stockQty
                val onConfirm = InventoryStockCallback(weighted, item, 0)
                // The tag lookup keeps a second stock dialog from opening while one is already
                // showing.
                if (weighted.supportFragmentManager.findFragmentByTag("MallSpiritInventoryStock") == null) {
                    val dialog = InventoryStockDialog()
                    // Negative stock is clamped before display, e.g. -3 becomes 0 while 5 stays 5.
                    dialog.stock = if (stockQty < 0) 0 else stockQty
                    dialog.onConfirm = onConfirm
                    dialog.show(weighted.supportFragmentManager, "MallSpiritInventoryStock")
                }
            }
            6 -> {
                val result = p1 as LocationResult?
                val weighted = target as MallSpiritNearbyActivity
                // The pending timeout is removed first, whether or not a result arrived, so it
                // cannot fire after this result; a null result is still passed on.
                weighted.binding.root.removeCallbacks(weighted.locationFetchTimeout)
                // Skipped once the activity is finishing or destroyed, so no UI work runs on a
                // closing screen.
                if (!weighted.isFinishing && !weighted.isDestroyed) {
                    weighted.finishLocationFetch(result)
                }
            }
            8 -> {
                val item = p1 as CategoryProductItem
                (target as MallSubsidyActivity).navigateProductDetail(item)
            }
            10 -> {
                val recognized = p1 as Text
                val text = recognized.text
                // Every regex match is normalized, filtered by isCandidate and de-duplicated,
                // keeping the first occurrence order.
                val candidates = BankCardTextParser.CARD_NUMBER_REGEX.findAll(text)
                    .map(BankCardMatchFilters.normalize)
                    .filter(BankCardMatchFilters.isCandidate)
                    .distinct()
                    .toList()
                var cardNo: String? = null
                if (candidates.isNotEmpty()) {
                    // Prefer a 13-19 digit number passing the Luhn checksum, else the longest candidate.
                    cardNo = candidates.firstOrNull { candidate ->
                        val length = candidate.length
                        // Lengths outside 13..19 or any non-digit character reject the candidate
                        // before the checksum runs.
                        if (length < 13 || length >= 20 || !candidate.all { it.isDigit() }) {
                            false
                        } else {
                            var sum = 0
                            var doubleDigit = false
                            // Walks from the rightmost digit, doubling every second one and
                            // subtracting 9 from doubled values above 9; e.g. digits 1,8 give 8 +
                            // 2 = 10, which passes, and a doubled 5 counts as 1.
                            for (i in candidate.length - 1 downTo 0) {
                                var digit = candidate[i] - '0'
                                if (doubleDigit) {
                                    digit *= 2
                                    if (digit > 9) {
                                        digit -= 9
                                    }
                                }
                                sum += digit
                                doubleDigit = !doubleDigit
                            }
                            sum % 10 == 0
                        }
                    } ?: candidates.maxByOrNull { it.length }
                }
                // cardNo is null only when no candidates were found, and then nothing is
                // forwarded.
                if (cardNo != null) {
                    (target as MallWalletBankCardScanActivity).onCandidate(cardNo)
                }
            }
            12 -> {
                val option = p1 as SheetOption
                val key = option.key
                // Option keys other than album and camera are ignored.
                if (key == "album") {
                    (target as FillProfileActivity).pickAvatarFromAlbum()
                } else if (key == "camera") {
                    (target as FillProfileActivity).pickAvatarFromCamera()
                }
            }
            13 -> {
                val uris = p1 as List<Uri>
                (target as UserCustomerServiceActivity).onScreenshotsPicked(uris)
            }
            15 -> {
                val record = p1 as FootprintRecord
                (target as UserFootprintActivity).openProductDetail(record)
            }
            16 -> {
                val message = p1 as String
                val weighted = target as FriendProfileDialog
                weighted.viewModel.sendFriendRequest(weighted.targetUserId(), message)
            }
            17 -> {
                // Any Number is accepted and truncated to an Int resource id, then resolved
                // through the fragment.
                val resId = (p1 as Number).toInt()
                return (target as MineFragment).getString(resId)
            }
            18 -> {
                val item = p1 as MineVideoGridItem
                val page = target as MineVideoListPage
                // Each Mine page passes its own action kind (12 to 15) to PendingItemAction and
                // hands it to ActionGate.run with the page; the product page passes page before
                // item.
                ActionGate.run(page, PendingItemAction(12, item, page))
            }
            19 -> {
                val item = p1 as MineVideoGridItem
                val page = target as MineVideoGridPage
                ActionGate.run(page, PendingItemAction(13, item, page))
            }
            20 -> {
                val item = p1 as CategoryProductItem
                val page = target as MineProductGridPage
                ActionGate.run(page, PendingItemAction(14, page, item))
            }
            21 -> {
                val item = p1 as MineVideoGridItem
                val page = target as MineVideoFeedPage
                ActionGate.run(page, PendingItemAction(15, item, page))
            }
            22 -> {
                val enabled = p1 as Boolean
                // The preference is stored before the rows are rebound.
                PrefsWriter.putBoolean(AppPrefs.prefs, "im_call_cellular_assist_enabled", enabled)
                (target as UserAvCallSettingsActivity).bindRows()
            }
            23 -> {
                val enabled = p1 as Boolean
                // Enabling sets both the stored pref and ImSettings before
                // NotificationAccess.check runs; disabling clears both and rebinds the rows.
                if (enabled) {
                    PrefsWriter.putBoolean(AppPrefs.prefs, "im_message_notification_enabled", true)
                    ImSettings.messageNotificationEnabled = true
                    val weighted = target as UserMessageNotificationActivity
                    NotificationAccess.check(NotificationSettingsCallback(weighted, 0), weighted)
                } else {
                    PrefsWriter.putBoolean(AppPrefs.prefs, "im_message_notification_enabled", false)
                    ImSettings.messageNotificationEnabled = false
                    (target as UserMessageNotificationActivity).bindRows()
                }
            }
            24 -> {
                val entity = p1 as ChatMessageEntity
                val reference = target as ChatMessageEntity
                // True only for a message with the same owner, conversation and scope as the
                // reference, sent by this user and still SENDING or FAILED.
                return entity.ownerUserId == reference.ownerUserId &&
                    entity.conversationId == reference.conversationId &&
                    entity.msgScope == reference.msgScope &&
                    entity.isSendByMe &&
                    (entity.status == ImMsgStatus.SENDING || entity.status == ImMsgStatus.FAILED)
            }
            25 -> {
                // Identity comparison lets a collection that contains itself print a placeholder
                // instead of recursing.
                return if (p1 === target as AbstractCollection<*>) "(this Collection)" else p1.toString()
            }
            27 -> {
                val range = p1 as IntRange
                // IntRange is inclusive, so 0..2 yields the first three characters.
                return (target as CharSequence).substring(range)
            }
            else -> {
                // Any kind not matched above, with or without a cause, releases one permit on the
                // target semaphore.
                val cause = p1 as Throwable?
                (target as Semaphore).release()
            }
        }
        return Unit
    }
}
