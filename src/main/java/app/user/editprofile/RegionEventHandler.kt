package app.user.editprofile

import com.ixrivel.feature.user.model.UserEditProfileRegionUiEvent
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileRegionActivity
import kotlinx.coroutines.flow.FlowCollector

/** The region screen's view-model events: a loaded tree replaces the bundled one and refreshes a country search. */
class RegionEventHandler(private val activity: UserEditProfileRegionActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) { with(activity) {
        if (value is UserEditProfileRegionUiEvent.RegionTreeLoaded) {
            regionTree = value.provinces
            if (currentLevel == RegionLevel.COUNTRY) {
                val q = binding.etSearch.text?.toString().orEmpty()
                if (q.trim().isNotEmpty()) applySearchQuery(q)
            }
        }
    } }
}
