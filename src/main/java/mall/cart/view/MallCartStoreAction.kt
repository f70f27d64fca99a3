/*
 * Maps a one-argument store callback, the group index, to MallCartActivity: kind 0 commits pending
 * quantity input and then toggles that store's selection, and every other kind opens the store's
 * shop home.
 */
package mall.cart.view

import com.ixrivel.feature.mall.ui.cart.MallCartActivity
import kotlin.jvm.internal.Lambda

class MallCartStoreAction(
    private val activity: MallCartActivity,
    private val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                // The argument must be a Number; its toInt value is the store's group index.
                val groupIndex = (p1 as Number).toInt()
                when(kind) {
                    0 -> {
                        // Pending quantity input is committed before the store selection changes,
                        // the same order the line actions use.
                        activity.commitPendingQtyInput()
                        // 切换对应店铺的选中状态
                        activity.toggleStore(groupIndex)
                    }
                    else -> {
                        // 跳转到商铺门店主页
                        activity.navigateToShopHome(groupIndex)
                    }
                }
            }
            else -> {
                // Every kind other than 0 arrives here and ends in navigateToShopHome with the
                // same group index.
                val groupIndex = (p1 as Number).toInt()
                when(kind) {
                    0 -> {
                        activity.commitPendingQtyInput()
                        // 切换对应店铺的选中状态
                        activity.toggleStore(groupIndex)
                    }
                    else -> {
                        // 跳转到商铺门店主页
                        activity.navigateToShopHome(groupIndex)
                    }
                }
            }
        }
    }
}
