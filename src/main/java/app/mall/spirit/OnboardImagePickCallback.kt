/*
 * Image-pick callback for the onboarding application screen: for any variant it clears the
 * activity's pendingPickSlot first, then passes its stored slot and the picked Uri to
 * onImagePicked.
 */
package app.mall.spirit

import android.net.Uri
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity

class OnboardImagePickCallback(
    private val activity: MallSpiritOnboardApplyActivity,
    private val slot: UploadSlot,
    private val variant: Int,
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        when (variant) {
            0 -> {
                activity.pendingPickSlot = null
                activity.onImagePicked(slot, uri)
            }
            else -> {
                activity.pendingPickSlot = null
                activity.onImagePicked(slot, uri)
            }
        }
    }
}
