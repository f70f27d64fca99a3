/*
 * Handles values returned to the onboarding apply activity, and side selects the meaning. Side 0
 * stores the value as the front URL and side 1 as the back URL. Any other side treats the value as
 * a bottom sheet option and opens the album or the camera for the pending pick slot.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity
import app.base.CoreBottomActionSheetOption

class OnboardApplyHandler(
    private val activity: MallSpiritOnboardApplyActivity,
    private val side: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (side) {
            0 -> {
                activity.boundExistingFrontUrl = value as String
            }

            1 -> {
                activity.boundExistingBackUrl = value as String
            }

            else -> {
                val option = value as CoreBottomActionSheetOption
                // With no pending slot the option is dropped. An option id other than album or
                // camera is also ignored.
                val slot = activity.pendingPickSlot ?: return
                when (option.id) {
                    "album" -> {
                        activity.openAlbum(slot)
                    }

                    "camera" -> {
                        activity.openCamera(slot)
                    }
                }
            }
        }
    }

}
