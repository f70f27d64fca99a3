package com.ixrivel.feature.mall.ui.spirit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.clickRow
import stubserver.nextStarted
import stubserver.openRoute

/** The security-guard page, opened from an approved spirit's workbench tile; its back button closes it. */
@RunWith(RobolectricTestRunner::class)
class MallSpiritSecurityGuardActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun opensFromTheWorkbenchAndGoesBack() {
        val me = AppBackend.loginAs("13700000962").userInfo!!.userId
        AppBackend.post("/stub/crm/spirit/approve", "{\"userId\":\"$me\"}")
        val bench = Robolectric.buildActivity(MallSpiritWorkbenchActivity::class.java, openRoute("/mall/spirit_workbench")).setup().get()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        bench.binding.root.clickRow("安全护航")
        val opened = nextStarted()
        assertEquals(MallSpiritSecurityGuardActivity::class.java.name, opened.component?.className)

        val screen = Robolectric.buildActivity(MallSpiritSecurityGuardActivity::class.java, opened).setup().get()
        screen.binding.btnBack.performClick()
        assertTrue(screen.isFinishing)
    }
}
