/*
 * Handles a tap on an order list row according to kind. Kind 1 is the shop tap, and every other
 * kind opens the order detail. For a spirit order, the shop's spiritUserId is parsed as a Long and
 * routed to the user's own page if it equals the logged-in id, otherwise to a friend profile.
 * Other orders route to the shop home using the parsed shop id. An unparseable or non-positive id
 * shows a toast instead of navigating.
 */
package app.mall.order

import app.location2.ToastHelper
import app.util3.AuthSession
import app.util3.Router
import app.util3.textOrDefault
import com.ixrivel.feature.mall.data.MallOrderListRow
import com.ixrivel.feature.mall.data.isSpiritOrder
import hashing.HashUtils

/**
 * 订单列表行点击回调：按 kind 分发点击事件
 *
 * @param fragment   所在的订单列表页
 * @param kind       1 → 点击店铺（精灵订单打开用户主页，否则打开店铺主页）；其他 → 打开订单详情
 */
class OrderListRowClickHandler(
    private val fragment: MallOrderListFragment,
    private val kind: Int
) : (MallOrderListRow) -> Unit {

    override fun invoke(row: MallOrderListRow) {
        when (kind) {
            0 -> { MallOrderListFragment.Companion.openOrderDetail(row, fragment) }
            1 -> {
                if (row.isSpiritOrder()) {
                    // For example, "123" parses to 123 and navigates, while "abc" gives null and
                    // "0" gives 0, and both fall through to the toast.
                    val sellerUserId = row.shop.spiritUserId.textOrDefault().toLongOrNull()
                    if (sellerUserId != null && sellerUserId > 0L) {
                        val currentUserId = AuthSession.getUserId()
                        // The current user id must itself be positive. With no logged-in id (0 or
                        // less), even a matching seller is sent to the friend profile route.
                        if (currentUserId > 0L && sellerUserId == currentUserId)
                            Router.navigateToMainDefault("/user/mine", fragment.activity, 0)
                        else
                            HashUtils.buildRoute("/user/friend_user_profile").withLong("target_user_id", sellerUserId).withBoolean("is_spirit_verified", true).navigation()
                    } else {
                        ToastHelper.showMessage(fragment.requireContext(), fragment.getString(2131954068))
                    }
                } else {
                    val shopId = MallOrderListFragment.Companion.resolveShopId(row)
                    // An empty shop id skips parsing. It and any value that toLongOrNull rejects
                    // both end at the toast below.
                    val shopIdValue = if (shopId.length != 0) shopId.toLongOrNull() else null
                    if (shopIdValue != null && shopIdValue > 0L)
                        HashUtils.buildRoute("/mall/shop_home").withLong("shop_id", shopIdValue).navigation()
                    else
                        ToastHelper.showMessage(fragment.requireContext(), fragment.getString(2131954068))
                }
            }
            else -> { MallOrderListFragment.Companion.openOrderDetail(row, fragment) }
        }
    }
}
