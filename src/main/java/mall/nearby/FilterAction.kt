/*
 * Applies one preset filter choice, chosen by caseIndex, to the fragment. It copies the current
 * filters with one group of fields changed and reloads with the result. Indices 0–4 set the height
 * range, 5–7 gender, 8–10 online, 11 clears identity, and 12 upward set distance.
 */
package mall.nearby

import com.ixrivel.feature.mall.data.PeopleNearbyFilters

/**
 * filters is the starting state; copy keeps every field it does not name, so choices in other
 * groups survive. For example, caseIndex 2 with gender = 1 reloads with heightMin 21, heightMax 25
 * and gender still 1.
 */
internal class FilterAction(
    private val fragment: PeopleNearbyFragment,
    private val caseIndex: Int,
    private val filters: PeopleNearbyFilters,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            // Both bounds null removes the height limit entirely.
            0 -> fragment.applyFiltersAndReload(
                filters.copy(
                    heightMin = null,
                    heightMax = null,
                ),
            )
            1 -> fragment.applyFiltersAndReload(
                filters.copy(
                    heightMin = 18,
                    heightMax = 20,
                ),
            )
            2 -> fragment.applyFiltersAndReload(
                filters.copy(
                    heightMin = 21,
                    heightMax = 25,
                ),
            )
            3 -> fragment.applyFiltersAndReload(
                filters.copy(
                    heightMin = 26,
                    heightMax = 30,
                ),
            )
            // Open-ended range: only the lower bound of 31 is set.
            4 -> fragment.applyFiltersAndReload(
                filters.copy(
                    heightMin = 31,
                    heightMax = null,
                ),
            )
            // Cases 5, 8, 11 and 12 set their group to null, which drops that filter.
            5 -> fragment.applyFiltersAndReload(
                filters.copy(
                    gender = null,
                ),
            )
            6 -> fragment.applyFiltersAndReload(
                filters.copy(
                    gender = 1,
                ),
            )
            7 -> fragment.applyFiltersAndReload(
                filters.copy(
                    gender = 0,
                ),
            )
            8 -> fragment.applyFiltersAndReload(
                filters.copy(
                    online = null,
                ),
            )
            9 -> fragment.applyFiltersAndReload(
                filters.copy(
                    online = 2,
                ),
            )
            10 -> fragment.applyFiltersAndReload(
                filters.copy(
                    online = 1,
                ),
            )
            11 -> fragment.applyFiltersAndReload(
                filters.copy(
                    identity = null,
                ),
            )
            // Every distance case also sets distanceOption to null, so this action never leaves a
            // distance and that option set together.
            12 -> fragment.applyFiltersAndReload(
                filters.copy(
                    distance = null,
                    distanceOption = null,
                ),
            )
            13 -> fragment.applyFiltersAndReload(
                filters.copy(
                    distance = 500,
                    distanceOption = null,
                ),
            )
            14 -> fragment.applyFiltersAndReload(
                filters.copy(
                    distance = 1000,
                    distanceOption = null,
                ),
            )
            // Case 15 is the last explicit index. Any other value, including negatives or 16 and
            // up, falls through to the 5000 distance below.
            15 -> fragment.applyFiltersAndReload(
                filters.copy(
                    distance = 3000,
                    distanceOption = null,
                ),
            )
            else -> fragment.applyFiltersAndReload(
                filters.copy(
                    distance = 5000,
                    distanceOption = null,
                ),
            )
        }
    }
}
