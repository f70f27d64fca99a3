/*
 * Dispatches one callback to the region activity. Kind 0 goes back and ignores the argument. Any
 * other kind passes the argument, truncated to Int (2.7 becomes 2), as the clicked position; a
 * null or non-numeric argument fails the cast.
 */
package app.user.editprofile

import com.ixrivel.feature.user.ui.editprofile.UserEditProfileRegionActivity

/**
 * [UserEditProfileRegionActivity] のコールバック。
 * callbackKind が 0 なら戻る操作、それ以外は地域項目のクリック (引数は位置) を処理する。
 */
class RegionActivityCallback(val callbackKind: Int, val activity: UserEditProfileRegionActivity) : (Any?) -> Unit {
    override fun invoke(any : Any?) : Unit {
        when (callbackKind) {
            0 -> activity.handleBack()
            else -> activity.onRegionItemClick((any as Number).toInt())
        }
    }
}
