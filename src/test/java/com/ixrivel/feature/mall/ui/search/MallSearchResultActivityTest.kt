package com.ixrivel.feature.mall.ui.search

import android.content.Intent
import android.view.View
import com.ixrivel.core.model.mall.CategoryProductItem
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.waitFor

/** The mall search result against the backend stand-in: a keyword lists the catalogue's matching products. */
@RunWith(RobolectricTestRunner::class)
class MallSearchResultActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun keywordListsMatchingCatalogueProducts() {
        AppBackend.loginAs("13900000111")
        val intent = Intent(RuntimeEnvironment.getApplication(), MallSearchResultActivity::class.java)
            .putExtra("search_keyword", " 白 ")
        val screen = Robolectric.buildActivity(MallSearchResultActivity::class.java, intent).setup().get()
        waitFor("the first page") { screen.viewModel.ui.value.firstScreenSettled }

        assertEquals("白", screen.binding.topSearchBar.etMallSearch.text.toString())
        @Suppress("UNCHECKED_CAST")
        val listed = screen.getActiveQuickAdapter().data as List<CategoryProductItem>
        assertEquals(listOf("白毫银针", "清香白酒"), listed.map { it.productName })
        assertEquals(View.GONE, screen.emptyBinding.root.visibility)
    }

    /** Sorting by price from low to high lists the cheaper match first (the catalogue order has it last). */
    @Test
    fun priceSortReordersTheResults() {
        AppBackend.loginAs("13932030002")
        val intent = Intent(RuntimeEnvironment.getApplication(), MallSearchResultActivity::class.java).putExtra("search_keyword", "白")
        val screen = Robolectric.buildActivity(MallSearchResultActivity::class.java, intent).setup().get()
        waitFor("the first page") { screen.viewModel.ui.value.firstScreenSettled }
        screen.binding.btnSort.performClick()
        screen.binding.rowSortPriceAsc.root.performClick()
        waitFor("the price order") { (screen.getActiveQuickAdapter().data as List<CategoryProductItem>).map { it.productName } == listOf("清香白酒", "白毫银针") }
    }
}
