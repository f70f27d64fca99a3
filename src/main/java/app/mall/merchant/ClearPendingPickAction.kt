/*
 * Clears the qualification activity's pendingPickType when invoked, as a no-argument function
 * object holding that activity.
 */
package app.mall.merchant

import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleQualificationActivity

class ClearPendingPickAction(
    private val activity: MallMerchantSoleQualificationActivity,
) : () -> Unit {

    override fun invoke() {
        activity.pendingPickType = null
    }
}
