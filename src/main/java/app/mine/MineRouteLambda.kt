/*
 * Maps a route index to a router path and navigates there on invoke. The companion holds one
 * shared instance per destination.
 */
package app.mine

import app.util3.Router

class MineRouteLambda(
    private val routeIndex: Int,
) : Function0<Unit> {

    override fun invoke() {
        // Any index outside 0..5 falls to the settings path, which SETTINGS reaches with index 6.
        val target = when (routeIndex) {
            0 -> "/user/edit_profile"
            1 -> "/user/my_qr_code"
            2 -> "/mall/order/list"
            3 -> "/mall/coupon/list"
            4 -> "/user/footprint"
            5 -> "/mall/spirit_workbench"
            else -> "/user/settings"
        }
        Router.navigateTo(target)
    }

    companion object {
        val EDIT_PROFILE = MineRouteLambda(0)

        val MY_QR_CODE = MineRouteLambda(1)

        val SETTINGS = MineRouteLambda(6)

        val ORDER_LIST = MineRouteLambda(2)

        val COUPON_LIST = MineRouteLambda(3)

        val FOOTPRINT = MineRouteLambda(4)

        val WORKBENCH = MineRouteLambda(5)
    }
}
