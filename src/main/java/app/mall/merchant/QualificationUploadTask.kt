/*
 * Prepares a picked image for an upload slot off the main thread. If the activity and the slot are
 * still current afterwards, it stores the result, shows the preview and starts the upload.
 */
package app.mall.merchant

import android.net.Uri
import app.location2.AppHelper
import com.ixrivel.feature.mall.data.MerchantSoleUploadSlotType
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleQualificationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class QualificationUploadTask(
    private val activity: MallMerchantSoleQualificationActivity,
    private val slotType: MerchantSoleUploadSlotType,
    private val slot: UploadSlot,
    private val uri: Uri,
) {
    suspend fun execute() {
        // The image work runs on Dispatchers.Default, and execution returns to the caller's
        // dispatcher for the checks below.
        val compressedUri = withContext(Dispatchers.Default) { AppHelper.rotateIdCardImage(activity, uri) }
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        // The slot may have been replaced while the image was being prepared.
        if (activity.uploadSlots[slotType] !== slot) {
            return
        }
        slot.localUri = compressedUri
        activity.bindUploadPreview(slot.binding.ivPreview, compressedUri, forceLandscape = true)
        activity.viewModel.uploadQualificationFile(slotType, compressedUri)
    }
}
