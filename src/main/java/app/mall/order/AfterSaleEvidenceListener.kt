/*
 * Forwards after-sale apply screen events to the activity's view model, the constructor's kind
 * choosing the event: 0 adds picked evidence URIs, 1 removes one URI, and any other kind reads a
 * number and updates the refund amount.
 */
package app.mall.order

import android.net.Uri
import com.ixrivel.feature.mall.ui.order.MallOrderAfterSaleApplyActivity

class AfterSaleEvidenceListener(
    private val activity: MallOrderAfterSaleApplyActivity,
    private val kind: Int,
) : (Any?) -> kotlin.Unit {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val uris = p1 as List<Uri>
                activity.viewModel.addEvidence(uris)
            }
            1 -> {
                val target = p1 as Uri
                activity.viewModel.removeEvidence(target)
            }
            else -> {
                val amountValue = (p1 as Number).toDouble()
                activity.viewModel.updateRefundAmount(amountValue)
            }
        }
    }
}
