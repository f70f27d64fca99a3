/*
 * Calls loadMore on the view model chosen by type: 0 is favorite, 1 is like, and any other value
 * is spirit. The receiver is cast to match, so a mismatched pair throws ClassCastException.
 */
package app.list

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.feature.user.model.MineFavoriteViewModel
import com.ixrivel.feature.user.model.MineLikeViewModel
import com.ixrivel.feature.user.model.MineSpiritAccountViewModel

class MineLoadMoreAction(
    val type: Int,
    private val receiver: BaseViewModel
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> (receiver as MineFavoriteViewModel).loadMore()
            1 -> (receiver as MineLikeViewModel).loadMore()
            else -> (receiver as MineSpiritAccountViewModel).loadMore()
        }
    }
}
