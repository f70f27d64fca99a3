package mall.nearby

import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity

internal class SpiritUiCollector(
    private val activity: MallNearbyActivity,
) {
    suspend fun run() {
        // Passes 0 to ItemClickListener; PeopleUiCollector passes 1.
        activity.spiritViewModel.ui.collect(ItemClickListener(activity, 0))
    }
}
