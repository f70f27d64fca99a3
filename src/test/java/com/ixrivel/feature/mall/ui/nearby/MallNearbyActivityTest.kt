package com.ixrivel.feature.mall.ui.nearby

import android.content.Intent
import app.mall.repository.MallRepository
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.SpiritNearbyLayoutMode
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyFragment
import kotlinx.coroutines.runBlocking
import mall.nearby.PeopleNearbyFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.shows
import stubserver.waitFor
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixrivel.core.model.UserProfileFieldUpdateRequest
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.core.network.UserProfileApi
import org.junit.Assert.assertTrue
import stubserver.layOut

/** The nearby screen opens on the tab its caller asks for, switches tabs, filters the people tab by gender from its inline options and toggles the people list's layout (a list at first); a user who reported a place near the screen's location shows in the people tab, with the hobbies that user's profile saved as tags. */
@RunWith(RobolectricTestRunner::class)
class MallNearbyActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun opensOnTheSpiritTabAndSwitchesToPeople() {
        AppBackend.loginAs("13700000743")
        val intent = Intent(RuntimeEnvironment.getApplication(), MallNearbyActivity::class.java).putExtra("nearby_tab", 1)
        val screen = Robolectric.buildActivity(MallNearbyActivity::class.java, intent).setup().get()
        assertEquals(1, screen.binding.viewPagerNearby.currentItem)
        assertEquals(listOf("附近的人", "附近精灵"), with(screen.binding.layoutNearbyHeader) { listOf(tvTabPeople, tvTabSpirit) }.map { it.text.toString() })
        waitFor("the spirit page") { screen.supportFragmentManager.findFragmentByTag("f1") is MallSpiritNearbyFragment }

        screen.binding.layoutNearbyHeader.tvTabPeople.performClick()
        waitFor("the people page") { screen.supportFragmentManager.findFragmentByTag("f0") is PeopleNearbyFragment }
        assertEquals(0, screen.binding.viewPagerNearby.currentItem)
        val people = screen.supportFragmentManager.findFragmentByTag("f0") as PeopleNearbyFragment
        people.binding.layoutPeopleNearbyFilters.getChildAt(0).performClick()
        people.binding.layoutPeopleNearbyFilterOptions.getChildAt(1).performClick()
        waitFor("the people's gender filter") { screen.peopleViewModel.ui.value.filters.gender == 2 }

        screen.binding.layoutNearbyHeader.ivLayoutToggle.performClick()
        waitFor("the grid layout") { screen.peopleViewModel.ui.value.layoutMode == SpiritNearbyLayoutMode.GRID }
        waitFor("the toggle's icon") {
            screen.binding.layoutNearbyHeader.ivLayoutToggle.contentDescription == screen.getString(R.string.mall_spirit_layout_switch_to_list_desc)
        }
        // the header's back, tab icons, layout toggle and search icons show (the clear once there is text)
        screen.binding.layoutNearbyHeader.etNearbySearch.setText("茶")
        screen.window.decorView.layOut()
        assertTrue(with(screen.binding.layoutNearbyHeader) { listOf(ivNearbyBack, ivTabPeople, ivTabSpirit, ivLayoutToggle, ivNearbySearchIcon, ivNearbySearchClear) }
            .all { it.shows() && it.drawable.intrinsicWidth > 0 })
    }

    @Test
    fun listsAUserNearby() {
        val peer = AppBackend.loginAs("13700001871").userInfo!!.userId
        runBlocking { MallRepository(RuntimeEnvironment.getApplication()).updateUserLocation(87.6168, 43.8256) }
        runBlocking { RetrofitManager.create(UserProfileApi::class.java).updateProfileField(UserProfileFieldUpdateRequest("hobbies", "徒步,摄影")) }

        AppBackend.loginAs("13700001872")
        val screen = Robolectric.buildActivity(MallNearbyActivity::class.java).setup().get()
        // What the screen's location fix does (dispatchLocation): the people tab loads around it.
        screen.peopleViewModel.applyLocationAndLoad(87.6178, 43.8256)
        waitFor("the people tab") { screen.supportFragmentManager.fragments.any { it is PeopleNearbyFragment } }
        val tab = screen.supportFragmentManager.fragments.filterIsInstance<PeopleNearbyFragment>().single()
        waitFor("the user nearby") { tab.peopleListAdapter.data.any { it.userId == peer } }
        assertEquals("80m", tab.peopleListAdapter.data.first { it.userId == peer }.distanceDesc)
        // The row's hobby tags fill once their flow layout has a width (DispatchRunnable case 14's fillTags).
        val tags = tab.peopleListAdapter.getViewByPosition(0, R.id.flow_hobby_tags) as ViewGroup
        waitFor("the hobby tags") { (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() } == listOf("徒步", "摄影") }
        // One page holds everyone near: the list's end is marked, so no further page is asked for.
        waitFor("the list's end") { tab.peopleListAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
    }

    /** No one near the fix: the people tab shows its empty view. */
    @Test
    fun noOneNearbyShowsTheEmptyView() {
        AppBackend.loginAs("13700001873")
        val screen = Robolectric.buildActivity(MallNearbyActivity::class.java).setup().get()
        screen.peopleViewModel.applyLocationAndLoad(101.7781, 36.6171)
        waitFor("the people tab") { screen.supportFragmentManager.fragments.any { it is PeopleNearbyFragment } }
        val tab = screen.supportFragmentManager.fragments.filterIsInstance<PeopleNearbyFragment>().single()
        waitFor("the empty view") { screen.peopleViewModel.ui.value.firstScreenSettled && tab.emptyBinding.root.visibility == View.VISIBLE }
    }
}
