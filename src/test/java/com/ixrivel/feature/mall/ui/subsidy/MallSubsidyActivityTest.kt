package com.ixrivel.feature.mall.ui.subsidy

import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.pointRouterAt
import stubserver.AppBackend
import stubserver.waitFor

/** The subsidy channel, opened by its route, lists the products the platform subsidises. */
@RunWith(RobolectricTestRunner::class)
class MallSubsidyActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun listsTheSubsidisedProducts() {
        AppBackend.loginAs("13900002031")
        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        ARouter.getInstance().build("/mall/channel/subsidy").navigation()
        waitFor("the route to start the screen") { shadowOf(app).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(MallSubsidyActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        waitFor("the subsidised products") { screen.adapter.data.isNotEmpty() }
        assertEquals(listOf("清香白酒"), screen.adapter.data.map { it.productName })
    }
}
