package mall.nearby

import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity

internal class PeopleUiCollector(
    private val activity: MallNearbyActivity,
) {
    suspend fun run() {
        // Passes 1 to LayoutModeCollector; SpiritUiCollector passes 0.
        activity.peopleViewModel.ui.collect(LayoutModeCollector(activity, 1))
    }
}
