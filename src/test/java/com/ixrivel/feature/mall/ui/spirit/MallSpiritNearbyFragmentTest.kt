package com.ixrivel.feature.mall.ui.spirit

import android.view.View
import android.widget.TextView
import com.ixrivel.feature.mall.R
import androidx.core.os.bundleOf
import app.mall.repository.MallRepository
import com.ixrivel.feature.mall.adapter.spirit.MallSpiritNearbyAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.waitFor
import stubserver.openRoute
import stubserver.clickRow
import stubserver.layOut
import stubserver.nextStarted
import stubserver.withText

/** The nearby spirits list (on the spirit nearby screen) shows an approved spirit who reported a place near the given one. */
@RunWith(RobolectricTestRunner::class)
class MallSpiritNearbyFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun listsASpiritNearby() {
        val spirit = AppBackend.loginAs("13700000741").userInfo!!.userId
        AppBackend.post("/stub/crm/spirit/approve", "{\"userId\":\"$spirit\"}")
        runBlocking { MallRepository(RuntimeEnvironment.getApplication()).updateUserLocation(120.1551, 30.2741) }

        AppBackend.loginAs("13700000742")
        val host = Robolectric.buildActivity(MallSpiritNearbyActivity::class.java).setup().get()
        val list = MallSpiritNearbyFragment().apply { arguments = bundleOf("lat" to 30.2751, "lng" to 120.1551) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        waitFor("the nearby spirits") { list.viewModel.ui.value.list.any { it.userId == spirit } }

        val shown = list.viewModel.ui.value.list.first { it.userId == spirit }
        assertTrue(shown.distance in 100.0..125.0)
        waitFor("the cards") { (list.binding.rvSpiritNearby.adapter as MallSpiritNearbyAdapter).data.any { it.userId == spirit } }
        assertEquals(View.GONE, list.emptyBinding.root.visibility)
        waitFor("the spirit's card") { list.binding.rvSpiritNearby.findViewById<TextView>(R.id.tv_name)?.text == "用户0741" }
    }

    /** The screen its route opens lists, in its own container, the spirits around the fix it gets; a card opens that spirit's profile. */
    @Test
    fun theScreenListsTheSpiritsAroundItsFix() {
        val spirit = AppBackend.loginAs("13700340009").userInfo!!.userId
        AppBackend.post("/stub/crm/spirit/approve", "{\"userId\":\"$spirit\"}")
        runBlocking { MallRepository(RuntimeEnvironment.getApplication()).updateUserLocation(113.2644, 23.1291) }

        AppBackend.loginAs("13700340010")
        val screen = Robolectric.buildActivity(MallSpiritNearbyActivity::class.java, openRoute("/mall/spirit_nearby")).setup().get()
        // What the screen's location fix does (applyLocationResult).
        screen.viewModel.applyLocationAndLoad(113.2644, 23.1301)
        val list = screen.supportFragmentManager.findFragmentById(R.id.fcv_spirit_nearby) as MallSpiritNearbyFragment
        waitFor("the spirit's card") { (list.binding.rvSpiritNearby.adapter as MallSpiritNearbyAdapter).data.any { it.userId == spirit } }
        // The card opens the spirit's profile (NearbyFragmentHandler).
        waitFor("the card shown") { list.binding.rvSpiritNearby.layOut().withText("用户0009") != null }
        list.binding.rvSpiritNearby.clickRow("用户0009")
        assertEquals(spirit, nextStarted().getLongExtra("target_user_id", 0))
    }
}
