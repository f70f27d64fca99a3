package com.ixrivel.feature.feed.ui.discover

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.ixrivel.feature.feed.R
import feed.discover.spirit.RankCategories
import feed.discover.spirit.SpiritCardAdapter
import feed.discover.spirit.SpiritListAdapter
import feed.discover.spirit.SpiritRankCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * The rank list opens from its route extras with its view model from the DI graph: the rank title and
 * categories show, a list without a location settles on the empty state without a request, and the
 * layout icon switches the grid to the list.
 */
@RunWith(RobolectricTestRunner::class)
class FeedDiscoverSpiritListActivityTest {

    @Test
    fun rankListOpensAndSwitchesLayout() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedDiscoverSpiritListActivity::class.java)
            .putExtra("spirit_list_type", "rank")
        val screen = Robolectric.buildActivity(FeedDiscoverSpiritListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("rank", screen.spiritListType)
        assertEquals(screen.getString(R.string.feed_spirit_list_title_rank), screen.binding.statusText.text.toString())
        assertEquals(View.VISIBLE, screen.binding.secondaryRecyclerView.visibility)
        assertEquals(RankCategories.categories.size, screen.categoryAdapter.itemCount)
        assertEquals((RankCategories.categories[0] as SpiritRankCategory).categoryId, screen.categoryAdapter.selectedValue)
        assertTrue(screen.viewModel.state.value.firstScreenSettled)
        assertEquals(View.VISIBLE, screen.emptyBinding.root.visibility)

        assertTrue(screen.binding.rvSpiritList.adapter is SpiritCardAdapter)
        screen.binding.emptyIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.binding.rvSpiritList.adapter is SpiritListAdapter)

        val surging = RankCategories.categories[1] as SpiritRankCategory
        screen.viewModel.selectCategory(surging)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(surging.categoryId, screen.categoryAdapter.selectedValue)
    }
}
