package mall.nearby

import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity

internal class SpiritUiCollector(
    private val activity: MallNearbyActivity,
) {
    suspend fun run() {
        // Passes 0 to LayoutModeCollector; PeopleUiCollector passes 1.
        activity.spiritViewModel.ui.collect(LayoutModeCollector(activity, 0))
    }
}
