/*
 * Action on the onboarding application screen whose effect depends on variant: it either drops a
 * pending image pick or rebuilds the region picker data from scratch.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity

class OnboardPickerResetAction(
    private val activity: MallSpiritOnboardApplyActivity,
    private val variant: Int,
) : () -> Unit {
    // Variants 0 to 2 clear the pending image pick; any other one reloads the region picker data.
    override fun invoke() {
        when (variant) {
            0 -> {
                activity.pendingPickSlot = null
            }
            1 -> {
                activity.pendingPickSlot = null
            }
            2 -> {
                activity.pendingPickSlot = null
            }
            else -> {
                // All three fields are reset before preloadPickerData runs, so the reload begins
                // from a null cache, an empty tree and pickerPreparing false.
                activity.cachedPickerData = null
                activity.regionTree = emptyList()
                activity.pickerPreparing = false
                activity.preloadPickerData()
            }
        }
    }
}
