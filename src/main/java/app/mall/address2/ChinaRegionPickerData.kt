/*
 * Builds and checks the data behind a three-level province, city and district picker.
 * loadPickerData walks the region tree once into three parallel option lists, and clampIndices
 * keeps a selection inside those lists. ensureRegionData reports whether the tree is ready for
 * linked selection and clears the in-memory region cache when it is not.
 */
package app.mall.address2

import android.content.Context
import app.profile.UserProfileRepository
import com.ixrivel.core.region.ChinaRegionData
import com.ixrivel.core.region.ChinaRegionNode

object ChinaRegionPickerData {
    // Clamps the province, city and district indices into the ranges of the option lists.
    @JvmStatic
    fun clampIndices(
        provinceIndex: Int,
        cityIndex: Int,
        districtIndex: Int,
        options2: List<Any>,
        options3: List<Any>,
    ): Triple<Int, Int, Int> {
        if (options2.isEmpty()) {
            return Triple(0, 0, 0)
        } else {
            // Example: provinceIndex 7 with three provinces gives 2, and a negative index gives 0.
            val p1div = provinceIndex.coerceIn(0, options2.lastIndex)
            val list = options2[p1div] as List<*>
            if (list.isEmpty()) {
                return Triple(p1div, 0, 0)
            }
            val p2div = cityIndex.coerceIn(0, list.lastIndex)
            // A missing province or city entry in options3 is treated as an empty district list,
            // so the district index falls back to 0 rather than throwing.
            val list2 =
                (options3.getOrNull(p1div) as List<*>?)?.getOrNull(p2div) as List<*>? ?: emptyList<Any?>()
            if (list2.isEmpty()) {
                return Triple(p1div, p2div, 0)
            }
            return Triple(p1div, p2div, districtIndex.coerceIn(0, list2.lastIndex))
        }
    }

    @JvmStatic
    fun ensureRegionData(
        context: Context,
        regionTree: List<ChinaRegionNode>,
        onInvalidate: () -> Unit,
    ): Boolean {
        if (ChinaRegionData.isLinkageReady(regionTree)) {
            return true
        } else {
            // When the tree is not ready, the memory cache is cleared before onInvalidate runs,
            // and then false is returned.
            ChinaRegionData.invalidateMemoryCache()
            onInvalidate()
            return false
        }
    }

    suspend fun loadPickerData(
        context: Context,
        userProfileRepository: UserProfileRepository?,
    ): Pair<List<ChinaRegionNode>, PickerData> {
        // With a null repository the refresh is skipped and the provinces are read straight from
        // ChinaRegionData.
        userProfileRepository?.refreshRegionTree()
        val list = ChinaRegionData.provinces(context)
        val list2 = ArrayList<PickerOption>(list.size)
        val list3 = ArrayList<List<PickerOption>>(list.size)
        val list4 = ArrayList<List<List<PickerOption>>>(list.size)
        // Index i of the province list matches index i of the city list and of the district list,
        // and districts[i][j] holds the districts of city j in province i, which is the shape
        // clampIndices indexes into.
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val chinaRegionNode = iterator.next() as ChinaRegionNode
            list2.add(
                PickerOption(chinaRegionNode.code, chinaRegionNode.displayName()),
            )
            val list5 = ArrayList<PickerOption>(chinaRegionNode.children.size)
            val list6 = ArrayList<List<PickerOption>>(chinaRegionNode.children.size)
            val iterator2 = chinaRegionNode.children.iterator()
            while (iterator2.hasNext()) {
                val chinaRegionNode2 = iterator2.next() as ChinaRegionNode
                list5.add(
                    PickerOption(chinaRegionNode2.code, chinaRegionNode2.displayName()),
                )
                val list7 = ArrayList<PickerOption>(chinaRegionNode2.children.size)
                val iterator3 = chinaRegionNode2.children.iterator()
                while (iterator3.hasNext()) {
                    val chinaRegionNode3 = iterator3.next() as ChinaRegionNode
                    list7.add(
                        PickerOption(chinaRegionNode3.code, chinaRegionNode3.displayName()),
                    )
                }
                list6.add(list7)
            }
            list3.add(list5)
            list4.add(list6)
        }
        return Pair(
            list,
            PickerData(list2, list3, list4),
        )
    }
}
