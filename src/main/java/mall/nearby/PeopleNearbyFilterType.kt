package mall.nearby

import androidx.annotation.StringRes
import com.ixrivel.feature.mall.R

/** The people filter chips, in row order, each taking an equal share of the row. */
enum class PeopleNearbyFilterType(@StringRes val labelRes: Int, val weight: Float = 1f) {
    GENDER(R.string.spirit_people_filter_gender),
    OCCUPATION(R.string.spirit_people_filter_occupation),
    DISTANCE(R.string.spirit_people_filter_distance),
    AGE(R.string.spirit_people_filter_age),
    ONLINE(R.string.spirit_people_filter_online),
}

/** One option of an inline filter panel. */
class FilterOption(val label: String, val selected: Boolean, val action: () -> Unit)

object MallPeopleNearbyInflater {
    val INFLATER: (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> app.binding2.FragmentMallPeopleNearbyBinding =
        app.binding2.FragmentMallPeopleNearbyBinding::inflate
}
