/*
 * Hands the search result activity either a list layout manager or its sort rows, picked by kind,
 * returned untyped so callers must cast.
 */
package mall.search.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrivel.feature.mall.model.MallSearchSortOption
import com.ixrivel.feature.mall.ui.search.MallSearchResultActivity

// kind 0 yields the list layout manager, any other value the sort option views
class SortOptionsProvider(
    private val activity: MallSearchResultActivity,
    private val kind: Int,
) : () -> Any {
    /**
     * Each call builds a new object; the linked map keeps sort rows in order: comprehensive, price
     * descending, price ascending, hot selling.
     */
    override fun invoke(): Any = when (kind) {
        0 -> LinearLayoutManager(activity)
        else -> linkedMapOf(
            MallSearchSortOption.COMPREHENSIVE_RECOMMEND to activity.binding.rowSortComprehensive,
            MallSearchSortOption.PRICE_DESC to activity.binding.rowSortPriceDesc,
            MallSearchSortOption.PRICE_ASC to activity.binding.rowSortPriceAsc,
            MallSearchSortOption.SALES_DESC to activity.binding.rowSortHotSelling,
        )
    }
}
