/*
 * Wraps one choice from the nearby filter menu as a no-argument function. When invoked, it copies
 * the current filters with one group changed and passes them to the fragment's applyFilters.
 * Fields that the chosen case does not name keep their values.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.data.SpiritNearbyFilters
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyFragment

class SpiritNearbyFilterAction(
    private val fragment: MallSpiritNearbyFragment,
    private val filters: SpiritNearbyFilters,
    private val index: Int
) : () -> Unit {
    /**
     * Cases 0–4 set the age range, 5–7 the gender, 8–11 the minimum score, 12–14 the guard type,
     * 15 clears the service type and 16 onward set the distance. A null value clears that filter.
     * For example, index 2 keeps every other field and sets the age to 21–25, while 4 sets a
     * minimum of 31 with no upper limit. Every distance choice also clears customDistance. Any
     * index not listed, including a negative one or one above 19, falls to else and sets 5000.
     */
    override fun invoke() {
        when (index) {
            0 -> fragment.applyFilters(filters.copy(minAge = null, maxAge = null))
            1 -> fragment.applyFilters(filters.copy(minAge = 18, maxAge = 20))
            2 -> fragment.applyFilters(filters.copy(minAge = 21, maxAge = 25))
            3 -> fragment.applyFilters(filters.copy(minAge = 26, maxAge = 30))
            4 -> fragment.applyFilters(filters.copy(minAge = 31, maxAge = null))
            5 -> fragment.applyFilters(filters.copy(gender = null))
            6 -> fragment.applyFilters(filters.copy(gender = 1))
            7 -> fragment.applyFilters(filters.copy(gender = 0))
            8 -> fragment.applyFilters(filters.copy(minScore = null))
            9 -> fragment.applyFilters(filters.copy(minScore = 4.8))
            10 -> fragment.applyFilters(filters.copy(minScore = 4.5))
            11 -> fragment.applyFilters(filters.copy(minScore = 4.0))
            12 -> fragment.applyFilters(filters.copy(guardType = null))
            13 -> fragment.applyFilters(filters.copy(guardType = 2))
            14 -> fragment.applyFilters(filters.copy(guardType = 1))
            15 -> fragment.applyFilters(filters.copy(serviceType = null))
            16 -> fragment.applyFilters(filters.copy(distance = null, customDistance = null))
            17 -> fragment.applyFilters(filters.copy(distance = 500, customDistance = null))
            18 -> fragment.applyFilters(filters.copy(distance = 1000, customDistance = null))
            19 -> fragment.applyFilters(filters.copy(distance = 3000, customDistance = null))
            else -> fragment.applyFilters(filters.copy(distance = 5000, customDistance = null))
        }
    }
}
