package app.user.editprofile

import com.ixrivel.feature.user.model.UserEditProfileRegionUiEvent
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileRegionActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * The region screen's view-model events: a loaded tree replaces the bundled one and refreshes a country search; a saved
 * region goes back to the profile editor (its `edit_region_value`) and closes the screen.
 */
class RegionEventHandler(private val activity: UserEditProfileRegionActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) { with(activity) {
        if (value is UserEditProfileRegionUiEvent.RegionTreeLoaded) {
            regionTree = value.provinces
            if (currentLevel == RegionLevel.COUNTRY) {
                val q = binding.etSearch.text?.toString().orEmpty()
                if (q.trim().isNotEmpty()) applySearchQuery(q)
            }
        }
        if (value is UserEditProfileRegionUiEvent.SaveSucceeded) {
            setResult(android.app.Activity.RESULT_OK, android.content.Intent().putExtra("edit_region_value", value.displayRegion))
            finish()
        }
    } }
}
