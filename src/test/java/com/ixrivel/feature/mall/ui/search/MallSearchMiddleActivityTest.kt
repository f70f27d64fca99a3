package com.ixrivel.feature.mall.ui.search

import android.view.View
import android.widget.TextView
import app.mall.repository.MallRepository
import com.ixrivel.feature.mall.data.MallSearchFilters
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.layOut
import stubserver.AppBackend
import stubserver.waitFor
import stubserver.clickRow
import stubserver.nextStarted
import stubserver.openRoute

/** The search middle screen against the backend stand-in: the user's past search shows as a chip, the hot list ranks the catalogue, and clearing empties the history. */
@RunWith(RobolectricTestRunner::class)
class MallSearchMiddleActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun historyAndHotSearchesShowAndHistoryClears() {
        val me = AppBackend.loginAs("13810000302").userInfo!!.userId
        runBlocking { MallRepository(RuntimeEnvironment.getApplication()).searchProducts(me, "白毫", 1, MallSearchFilters(), 1, 20) }
        val screen = Robolectric.buildActivity(MallSearchMiddleActivity::class.java).setup().get()
        waitFor("the history and hot searches") { screen.viewModel.state.value.loaded }

        val chips = screen.binding.layoutHistoryChips
        assertEquals(listOf("白毫"), (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() })
        assertEquals(3, screen.hotAdapter.itemCount)
        assertEquals(View.VISIBLE, screen.binding.layoutHotSearchBlock.visibility)

        screen.binding.iconView.performClick()
        waitFor("the history to clear") { screen.binding.layoutSearchHistoryBlock.visibility == View.GONE }
        assertEquals(emptyList<String>(), screen.viewModel.state.value.data!!.histories)
    }

    /** A history chip opens the results for its word, and a listed product opens its detail. */
    @Test
    fun historyChipLeadsToResultsAndAProduct() {
        val me = AppBackend.loginAs("13999928012").userInfo!!.userId
        runBlocking { MallRepository(RuntimeEnvironment.getApplication()).searchProducts(me, "白毫", 1, MallSearchFilters(), 1, 20) }
        val middle = Robolectric.buildActivity(MallSearchMiddleActivity::class.java, openRoute("/mall/search_middle")).setup().get()
        waitFor("the history") { middle.binding.layoutHistoryChips.childCount == 1 }
        middle.binding.layoutHistoryChips.getChildAt(0).performClick()
        val results = Robolectric.buildActivity(MallSearchResultActivity::class.java, nextStarted()).setup().get()
        waitFor("the results") { results.viewModel.ui.value.firstScreenSettled }
        val list = results.binding.rvSearchProducts
        list.layOut()
        list.clickRow("白毫银针")
        assertEquals(9102L, nextStarted().getLongExtra("product_id", 0L))
    }
}
