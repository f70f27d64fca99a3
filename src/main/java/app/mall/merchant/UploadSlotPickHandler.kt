/*
 * Delivers a picked image URI for one fixed upload slot to the qualification activity, clearing
 * pendingPickType before calling onImagePicked.
 */
package app.mall.merchant

import android.net.Uri
import com.ixrivel.feature.mall.data.MerchantSoleUploadSlotType
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleQualificationActivity

class UploadSlotPickHandler(
    private val activity: MallMerchantSoleQualificationActivity,
    private val slotType: MerchantSoleUploadSlotType,
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        handleSlotPick(slotType, uri)
    }

    private fun handleSlotPick(slotType: MerchantSoleUploadSlotType, uri: Uri) {
        // Cleared first, so the pending state is already reset while onImagePicked runs.
        activity.pendingPickType = null
        activity.onImagePicked(slotType, uri)
    }
}
