/*
 * Feeds a ViewPager with pages of three kinds, chosen by type: a TextView per title, or a frame
 * holding a product RecyclerView and an empty-state view, built for either the main mall fragment
 * or a shop activity. For the two list kinds, each created page is registered in the owner's
 * categoryProductPages under its position and removed again in destroyItem, so the owner holds the
 * views of every live page. Both product kinds ask the owner for more data by page position, from
 * the adapter's load-more module and from a scroll listener that fires at the list's end.
 */
package mall.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import app.media.preview.GridSpacingDecoration
import app.mall.main.CategoryProductPage
import app.mall.shop.navigateShopHomeProduct
import app.mall.shop.ShopProductPage
import app.shell.actions.SkeletonAdapter
import app.ui.binding.EmptyStateBinding
import app.util3.CommonUtils
import app.util3.DimenUtils
import app.main.shell.MainBottomHost
import com.ixrivel.feature.mall.adapter.product.MallProductAdapter
import com.ixrivel.feature.mall.data.CategoryItem
import com.ixrivel.feature.mall.ui.MallMainFragment
import com.ixrivel.feature.mall.ui.shop.MallShopHomeActivity

// type 0 shows plain string titles, 1 the main mall's category pages, 2 a shop's category pages.
class MallPagerAdapter private constructor(val type: Int, val data: Any?, val source: Any?) : PagerAdapter() {

    /**
     * The list becomes data and items becomes source, which is cast to MallMainFragment for type 1
     * or to MallShopHomeActivity for type 2.
     */
    constructor(titles: List<*>, items: Any?, type: Int) : this(type, titles, items)
    /**
     * Type 0 keeps the Context in data for inflating and the title array in source.
     */
    constructor(context: Context, titles: Array<String>) : this(0, context, titles)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        when (this.type) {
            0 -> container.removeView(obj as View)
            1 -> {
                (this.source as MallMainFragment).categoryProductPages.remove(position)
                container.removeView(obj as View)
            }
            else -> {
                (this.source as MallShopHomeActivity).categoryProductPages.remove(position)
                container.removeView(obj as View)
            }
        }
    }

    override fun getCount(): Int {
        return when (this.type) {
            0 -> (this.source as Array<String>).size
            1 -> (this.data as List<*>).size
            else -> (this.data as List<*>).size
        }
    }

    /**
     * Only types 0 and 2 supply titles. Type 2 shows "-" when the item, its name, or the trimmed
     * name is null or empty.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (this.type) {
            0 -> (this.source as Array<String>)[position]
            2 -> {
                val item = (this.data as List<CategoryItem>).getOrNull(position)
                val raw = item?.categoryName
                // Example: a name of three spaces trims to an empty string and so shows "-".
                val name = if (raw == null) null else raw.trim().toString()
                if (name.isNullOrEmpty()) "-" else name
            }
            else -> null
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return when (this.type) {
            0 -> {
                // The inflated view is added directly and returned, so it serves as its own key
                // object.
                val tv = View.inflate(this.data as Context, 2131559264, null) as TextView
                tv.text = (this.source as Array<String>)[position]
                container.addView(tv)
                tv
            }
            1 -> {
                val fragment = this.source as MallMainFragment
                val container2 = FrameLayout(container.context)
                // The page fills the pager.
                container2.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                val adapter = MallProductAdapter(true)
                adapter.loadMoreListener = ::navigateShopHomeProduct
                // The adapter's load-more module and the scroll listener below both ask the
                // fragment for the next batch at this position.
                adapter.loadMoreModule.setOnLoadMoreListener { fragment.loadMoreCategoryProducts(position) }
                val skeletonAdapter = SkeletonAdapter()
                val recycler = RecyclerView(container.context)
                recycler.tag = "page_$position"
                recycler.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // with(fragment) brings the fragment's dp extension into scope for these
                // conversions.
                with(fragment) { recycler.setPadding(14.dp, 4.dp, 14.dp, 0) }
                recycler.clipToPadding = true
                recycler.overScrollMode = 2
                val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                // GAP_HANDLING_NONE stops the staggered grid from shifting items across columns to
                // close gaps after scrolling.
                layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                recycler.layoutManager = layoutManager
                recycler.itemAnimator = null
                if (recycler.itemDecorationCount == 0) {
                    recycler.addItemDecoration(GridSpacingDecoration())
                }
                recycler.adapter = adapter
                recycler.addOnScrollListener(pageEndListener { fragment.loadMoreCategoryProducts(position) })

                container2.addView(recycler)

                val emptyBinding = EmptyStateBinding.inflate(
                    LayoutInflater.from(container2.context),
                    container2
                )
                emptyBinding.root.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Because it is added after the RecyclerView, the empty-state view is drawn above
                // it within the FrameLayout.
                container2.addView(emptyBinding.root)
                CommonUtils.updateEmptyState(emptyBinding, recycler, false)

                // Registering the page under its position gives the fragment its views and
                // adapters until destroyItem removes the entry.
                fragment.categoryProductPages.put(
                    position,
                    CategoryProductPage(container2, recycler, emptyBinding, adapter, skeletonAdapter)
                )
                container.addView(container2)
                // Posting defers the inset request until later; the isAdded check skips it once
                // the fragment has been detached, and the safe cast skips hosts that are not
                // MainBottomHost.
                container2.post { if (fragment.isAdded) (fragment.activity as? MainBottomHost)?.requestMainBottomInsets() }
                container2
            }
            else -> {
                val container2 = FrameLayout(container.context)
                container2.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                val recycler = RecyclerView(container.context)
                val activity = this.source as MallShopHomeActivity
                recycler.tag = "shop_page_$position"
                recycler.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Padding is given in dp and converted with the activity's root context: 13 left,
                // 12 top, 15 right and 14 bottom.
                recycler.setPadding(
                    DimenUtils.dpToPx(activity.binding.root.context, 13f),
                    DimenUtils.dpToPx(activity.binding.root.context, 12f),
                    DimenUtils.dpToPx(activity.binding.root.context, 15f),
                    DimenUtils.dpToPx(activity.binding.root.context, 14f)
                )
                // With clipToPadding off, items scroll through the padding instead of being cut at
                // its edge.
                recycler.clipToPadding = false
                recycler.overScrollMode = 2
                recycler.layoutManager = GridLayoutManager(recycler.context, 2)
                recycler.itemAnimator = null
                if (recycler.itemDecorationCount == 0) {
                    recycler.addItemDecoration(GridSpacingDecoration())
                }
                val adapter = MallProductAdapter(false)
                adapter.loadMoreListener = ::navigateShopHomeProduct
                adapter.loadMoreModule.setOnLoadMoreListener { activity.loadMoreShopProducts(position) }
                // The page starts with an empty product list.
                adapter.setNewDataCompat(emptyList())
                recycler.adapter = adapter
                recycler.addOnScrollListener(pageEndListener { activity.loadMoreShopProducts(position) })

                container2.addView(recycler)

                val emptyBinding = EmptyStateBinding.inflate(
                    LayoutInflater.from(container2.context),
                    container2
                )
                emptyBinding.root.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                container2.addView(emptyBinding.root)

                // Unlike type 1, the stored page holds only the views, without the product or
                // skeleton adapter.
                activity.categoryProductPages.put(
                    position,
                    ShopProductPage(container2, recycler, emptyBinding)
                )
                container.addView(container2)
                container2
            }
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return when (this.type) {
            // Every kind compares by identity because instantiateItem returns the page view itself
            // as the key.
            0 -> view === obj
            1 -> view === obj
            else -> view === obj
        }
    }
}

/** Asks for the next page once a downward scroll reaches the end of the list. */
private fun pageEndListener(loadMore: () -> Unit) = object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A dy above zero means a downward scroll, and canScrollVertically(1) being false means
        // the bottom is reached; each such scroll event at the end calls loadMore again.
        if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore()
    }
}
