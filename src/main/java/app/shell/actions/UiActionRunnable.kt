/*
 * Runs one of many UI actions from a single class, picked by index, with each action casting the
 * two captured values to the types it expects. Only indices 1 and 2 return a value from invoke.
 * Every other index goes through runAction, whose branches navigate, call view models, open
 * previews or videos, or forward an item to a listener, and return Unit. If an index is paired
 * with values of other types, ClassCastException is thrown when the action runs, not when the
 * object is built.
 */
package app.shell.actions

import android.view.View
import app.util3.AuthSession
import androidx.lifecycle.lifecycleScope
import app.list.SpiritShopPage
import app.list.UserVideoFragment
import app.list.VideoListPage
import app.list.VideoTabFragment
import app.location2.RingtoneItem
import app.messages.ResourceMessage
import app.routing.PostcardFactory
import app.settings.ui.RingtoneListAdapter
import app.settings.ui.SelectableItem
import app.settings.ui.SelectableListAdapter
import user.social.SocialListCallback
import user.social.UserSocialListFragment
import app.util3.ImagePreviewLauncher
import app.util3.Router
import app.util3.VideoLauncher
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.core.widget.SearchEditText
import com.ixrivel.feature.mall.adapter.spirit.MallSpiritNearbyListAdapter
import com.ixrivel.feature.mall.adapter.spirit.MallSpiritPurchaseCartAdapter
import com.ixrivel.feature.mall.data.NearSpiritUser
import com.ixrivel.feature.mall.data.TradeOrderSubmitResponse
import com.ixrivel.feature.mall.ui.MallMainFragment
import com.ixrivel.feature.mall.ui.address.MallShippingAddressActivity
import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity
import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderListActivity
import com.ixrivel.feature.user.data.MineShopProductItem
import com.ixrivel.feature.user.data.UserSocialListItem
import com.ixrivel.feature.user.ui.accountcancel.UserAccountCancelVerifyActivity
import com.ixrivel.feature.user.ui.mine.MineFragment
import com.ixrivel.feature.user.ui.mine.data.MineVideoGridItem

/**
 * UI action chosen by [index], working on the two captured values [first] and [second].
 */
class UiActionRunnable(
    val index: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {
    /**
     * Indices 1 and 2 are answered here because they yield values. Index 1 yields null when the
     * adapter has no onUserClick set.
     */
    override fun invoke(): Any? =
        when (index) {
            1 -> (first as MallSpiritNearbyListAdapter).onUserClick?.invoke(second as NearSpiritUser)
            2 -> {
                // Returns the first cart item whose id equals this string, so with duplicate ids
                // only the earliest matches, and null when none does.
                val id = second as String
                (first as MallSpiritPurchaseCartAdapter).data.firstOrNull { it.id == id }
            }
            else -> runAction()
        }

    /**
     * Handles every index except 1 and 2. If called directly with 1 or 2, it falls to the last
     * branch and fails when casting first to UserSocialListFragment.
     */
    fun runAction() {
        when (index) {
            0 -> {
                val listener = (first as ActionListAdapter).onItemClick
                // With no listener set, the click is dropped.
                if (listener != null) {
                    listener(second as ActionItem)
                }
            }
            3 -> {
                val searchText = second as SearchEditText
                val fragment = first as MallMainFragment
                // The keyword is derived from the search field and the fragment together. It is
                // sent to the search page with a fixed entry route and a string resource as the
                // label.
                val keyword = MallMainFragment.`setupSearchEntry$keywordForSearch`(searchText, fragment)
                val label = fragment.getString(2131954347)
                Router.navigateWithParams(
                    "/mall/search_middle",
                    mapOf(
                        "entry_route" to "/mall/main",
                        "entry_label" to label,
                        "search_query" to keyword,
                    ),
                )
            }
            4 -> {
                val viewModel = (first as MallShippingAddressActivity).viewModel
                val token = AuthSession.getUserIdString()
                // The user ID string from AuthSession goes first and the address ID second.
                viewModel.deleteAddress(if (token.length != 0) token else "", second as String)
            }
            // Cases 5 and 6 hand the submitted order response to the matching activity's
            // proceedToPay.
            5 -> (first as MallConfirmOrderActivity).proceedToPay(second as TradeOrderSubmitResponse)
            6 -> (first as MallSpiritConfirmOrderActivity).proceedToPay(second as TradeOrderSubmitResponse)
            // Cases 7 and 8 pass second, as a String, to the activity's view model.
            7 -> (first as MallSpiritOrderListActivity).viewModel.startSecurityGuard(second as String)
            8 -> (first as UserAccountCancelVerifyActivity).viewModel.confirmCancel(second as String)
            9 -> {
                val fragment = first as MineFragment
                val item = second as MineShopProductItem
                fragment.navigateToProductDetail(item.shopId, item.productId)
            }
            10 -> {
                val fragment = first as MineFragment
                val context = fragment.requireContext()
                val avatarUrl = fragment.currentAvatarUrl
                val anchor = second as View
                // A null avatar URL becomes empty, and surrounding spaces are dropped before the
                // checks.
                val url = avatarUrl?.trim() ?: ""
                // An empty or default avatar has nothing to preview
                if (url.length == 0 || url.contains("xxx.com/avatar/default.png", false)) {
                    ResourceMessage.show(context, 2131955551, "getString(...)", context)
                } else {
                    ImagePreviewLauncher.open(context, url, anchor, url, 48)
                }
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = first as (String) -> Any?
                callback(second as String)
            }
            12 -> {
                val item = first as MineVideoGridItem
                val fragment = second as UserVideoFragment
                // Cases 12 and 13 launch the same video and differ only in how the fragment
                // supplies the target user ID.
                val targetUserId = fragment.resolveTargetUserId()
                val context = fragment.requireContext()
                val owner = fragment.viewLifecycleOwner
                // The launch uses the fragment view's lifecycleScope, so work it starts is
                // cancelled when that view is destroyed. requireContext throws if the fragment is
                // detached.
                VideoLauncher.openVideo(item, targetUserId, context, owner.lifecycleScope)
            }
            13 -> {
                val item = first as MineVideoGridItem
                val fragment = second as VideoTabFragment
                val targetUserId = fragment.targetUserId()
                val context = fragment.requireContext()
                val owner = fragment.viewLifecycleOwner
                VideoLauncher.openVideo(item, targetUserId, context, owner.lifecycleScope)
            }
            14 -> {
                val page = first as SpiritShopPage
                // A user ID that is empty or not a number becomes 0, e.g. "123" gives 123 and ""
                // gives 0.
                val spiritUserId = page.userIdString().toLongOrNull() ?: 0L
                val postcard = PostcardFactory.build("/mall/product_detail")
                val item = second as CategoryProductItem
                // navigation() is called only after all four extras are set on the postcard.
                postcard.withLong("product_id", item.productId).withLong("shop_id", item.shopId)
                    .withInt("cart_type", 3).withLong("spirit_user_id", spiritUserId).navigation()
            }
            15 -> {
                val item = first as MineVideoGridItem
                val page = second as VideoListPage
                VideoLauncher.openVideoDirect(item, page.targetUserId(), true)
            }
            // For cases 16 and 17, the adapter's onItemClick is called directly, with no null
            // check.
            16 -> (first as RingtoneListAdapter).onItemClick.invoke(second as RingtoneItem)
            17 -> (first as SelectableListAdapter).onItemClick.invoke(second as SelectableItem)
            else -> {
                // Every index not matched above, including negatives, lands here and unfollows the
                // item's user.
                val fragment = first as UserSocialListFragment
                val item = second as UserSocialListItem
                fragment.socialViewModel().unfollow(item.userId, SocialListCallback(fragment, 4))
            }
        }
    }
}
