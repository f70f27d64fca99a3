package com.ixrivel.feature.mall.ui.spirit

import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.model.MallSpiritOnboardUiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.waitFor

/** The spirit onboard screen: its tabs switch the body, and joining without an application leads to the apply step. */
@RunWith(RobolectricTestRunner::class)
class MallSpiritOnboardActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun tabsSwitchAndJoinLeadsToApply() {
        AppBackend.loginAs("13700000311")
        val screen = Robolectric.buildActivity(MallSpiritOnboardActivity::class.java).setup().get()
        val b = screen.binding
        assertEquals(screen.getString(R.string.feature_mall_spirit_onboard_rules_body), b.tvTabContent.text.toString())
        b.tabFaqContainer.performClick()
        assertEquals(screen.getString(R.string.feature_mall_spirit_onboard_faq_body), b.tvTabContent.text.toString())

        val events = mutableListOf<MallSpiritOnboardUiEvent>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { screen.viewModel.events.collect { events += it } }
        b.backButton.performClick()
        waitFor("the entry check") { events.isNotEmpty() }
        scope.cancel()
        assertEquals(listOf<MallSpiritOnboardUiEvent>(MallSpiritOnboardUiEvent.NavigateApply), events)
    }
}
