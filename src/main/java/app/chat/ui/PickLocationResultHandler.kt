/*
 * A callback that pushes either a location lookup or a POI choice into PickLocationActivity, with
 * isEdited fixed per instance to choose the branch.
 */
package app.chat.ui

import app.location.PickLocationPoiItem
import com.ixrivel.core.map.LocationResult
import com.ixrivel.feature.im.publicspace.chat.PickLocationActivity

/** Applies a located position (mode 0) or a picked POI item (other modes) to the location picker. */
internal class PickLocationResultHandler(private val activity: PickLocationActivity, val isEdited: Int) : Function1<Any?, Unit> {
  override fun invoke(value: Any?) {
        when (isEdited) {
            0 -> {
                val result = value as LocationResult?
                if (result != null) {
                    // The two flags after the address are always opposite: a blank address sets
                    // the first and clears the second.
                    activity.updateSelection(
                        result.latitude,
                        result.longitude,
                        result.displayName,
                        result.address,
                        result.address.isBlank(),
                        !result.address.isBlank(),
                        true,
                        true
                    )
                } else {
                    // A null result leaves the selection unchanged and shows the default map
                    // center.
                    activity.showDefaultMapCenter()
                }
            }
            else -> {
                // Every other mode casts to a non-null PickLocationPoiItem, so a null value throws
                // here.
                val item = value as PickLocationPoiItem
                activity.selectPoiItem(item, true)
            }
        }
    }

}
