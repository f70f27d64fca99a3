/*
 * Shows the mall favorites screen as a two-page pager with a products tab (page 0) and a brands
 * tab (page 1). initView attaches the pager adapter, a page-change callback object and one click
 * listener per tab, each built around this activity with a page index. It then styles the tabs
 * once for the pager's current page. applyFavoriteTabUi and the companion functions are public so
 * those listener objects can call back into the activity. The callback is kept in a field so
 * onDestroy can unregister the same instance.
 */
package com.ixrivel.feature.mall.ui.favorite

import android.graphics.Typeface
import app.mall.favorite2.FavoriteListClickListener
import android.view.View
import androidx.core.content.ContextCompat
import app.mall.favorite2.FavoriteTabPageListener
import app.mall.favorite2.MallFavoriteListBindingInflater
import app.mall.favorite2.MallFavoriteListHiltActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.R
import app.mall.favorite2.MallFavoritePagerAdapter as MainPagerAdapter

/** Mall favorites: two tabs switching a pager. */
@Route(path = "/mall/favorite/list")
class MallFavoriteListActivity : MallFavoriteListHiltActivity(MallFavoriteListBindingInflater::inflate) {

    private val pageChangeCallback = FavoriteTabPageListener(this)

    override fun initView() {
        setTitleText(R.string.mall_favorite_title)
        setBackVisible(true)

        binding.vpPager.adapter = MainPagerAdapter(this)
        // With two pages, a limit of one keeps the page next to the visible one created, so both
        // pages stay alive when the user switches tabs.
        binding.vpPager.offscreenPageLimit = 1
        binding.vpPager.registerOnPageChangeCallback(pageChangeCallback)

        binding.tabProducts.setOnClickListener(FavoriteListClickListener(this, 0))
        binding.tabBrands.setOnClickListener(FavoriteListClickListener(this, 1))

        // Registering the callback does not report the current page, so the tabs are styled once
        // here to match the pager before any swipe or click.
        applyFavoriteTabUi(binding.vpPager.currentItem)
    }

    /**
     * Only position 0 gives the products tab the dark bold style. Any other value, such as 1,
     * gives the brands tab that style. The hidden underline is INVISIBLE rather than GONE, so it
     * keeps its space and the tab row does not shift.
     */
    fun applyFavoriteTabUi(selectedPosition: Int) {
        val active = ContextCompat.getColor(this, R.color.color_242424)
        val inactive = ContextCompat.getColor(this, R.color.color_cccccc)
        val onProducts = selectedPosition == 0
        binding.tvProducts.setTextColor(if (onProducts) active else inactive)
        binding.tvProducts.typeface = if (onProducts) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.underlineProducts.visibility = if (onProducts) View.VISIBLE else View.INVISIBLE
        binding.tvBrands.setTextColor(if (onProducts) inactive else active)
        binding.tvBrands.typeface = if (onProducts) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
        binding.underlineBrands.visibility = if (onProducts) View.INVISIBLE else View.VISIBLE
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, while the binding is still in use, so the pager stops
        // holding the activity-bound callback.
        binding.vpPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    override fun initData() {}

    override fun initObserver() {}

    companion object {
        /**
         * Indexes 0 and 1 follow the adapter page order. Passing true animates the scroll, and the
         * view argument is not read.
         */
        @JvmStatic fun onFirstTabClick(a: MallFavoriteListActivity, v: View) = a.binding.vpPager.setCurrentItem(0, true)
        @JvmStatic fun onSecondTabClick(a: MallFavoriteListActivity, v: View) = a.binding.vpPager.setCurrentItem(1, true)
    }
}
