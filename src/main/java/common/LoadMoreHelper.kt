package common

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.BaseLoadMoreModule

/** Ends a list's load-more when no page is left. */
object LoadMoreHelper {
    /** The "no more" footer shows only under a list that scrolls; a list that fits its view hides it. */
    @JvmStatic
    fun endLoadMore(list: RecyclerView, load: BaseLoadMoreModule) {
        load.loadMoreEnd(!list.canScrollVertically(1) && !list.canScrollVertically(-1))
    }
}
