/*
 * Each call builds a new two-column vertical staggered grid layout manager with gap strategy 0.
 */
package mall.search.ui

import androidx.recyclerview.widget.StaggeredGridLayoutManager

object GridLayoutFactory : () -> Any {
    override fun invoke(): Any = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
        setGapStrategy(0)
    }
}
