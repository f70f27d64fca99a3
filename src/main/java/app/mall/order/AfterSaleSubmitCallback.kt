/*
 * A two-argument callback. Type 0 passes both values as Strings to submitShipBack, and other types
 * pass a Uri list and a String to supplementEvidence. A value of the wrong class throws
 * ClassCastException.
 */
package app.mall.order

import android.net.Uri
import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity

internal class AfterSaleSubmitCallback(
    val activity: MallAfterSaleDetailActivity,
    val actionType: Int,
) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        img: Any?,
        p1: Any?,
    ) {
        when (actionType) {
            0 -> activity.viewModel.submitShipBack(img as String, p1 as String)
            else -> activity.viewModel.supplementEvidence(img as List<Uri>, p1 as String)
        }
    }
}
