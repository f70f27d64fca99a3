package com.ixrivel.feature.mall.ui.hotproduct

import android.os.Looper
import android.view.View
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend

/** The hot product channel against the backend stand-in: the catalogue's products replace the placeholder rows. */
@RunWith(RobolectricTestRunner::class)
class MallHotProductActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun catalogueProductsAreListed() {
        AppBackend.loginAs("13800000081")
        val screen = Robolectric.buildActivity(MallHotProductActivity::class.java).setup().get()
        waitFor("the first page") { screen.viewModel.ui.value.firstScreenSettled }

        assertEquals(listOf("明前龙井", "白毫银针", "清香白酒"), screen.adapter.data.map { it.productName })
        assertEquals(screen.adapter, screen.binding.rvHotProducts.adapter)
        assertEquals(View.GONE, screen.emptyBinding.root.visibility)
    }
}
