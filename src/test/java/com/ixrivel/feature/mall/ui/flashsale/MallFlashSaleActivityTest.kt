package com.ixrivel.feature.mall.ui.flashsale

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.layOut
import stubserver.nextStarted
import stubserver.pointRouterAt
import stubserver.texts
import stubserver.waitFor
import java.time.LocalDateTime

/** The flash sale against the backend stand-in: the ongoing session (set up in the marketing back office) lists its products. */
@RunWith(RobolectricTestRunner::class)
class MallFlashSaleActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun ongoingSessionListsItsProducts() {
        AppBackend.loginAs("13900000591")
        val now = LocalDateTime.now().withNano(0)
        AppBackend.post(
            "/stub/marketing/seckill/add",
            JSONObject().put("sessionName", "限时秒杀").put("startTime", now.minusMinutes(5).toString().replace('T', ' '))
                .put("endTime", now.plusHours(1).toString().replace('T', ' ')).put("productIds", JSONArray().put(9102)).toString(),
        )
        val screen = Robolectric.buildActivity(MallFlashSaleActivity::class.java).setup().get()
        waitFor("the session's product") { "白毫银针" in screen.binding.rvFlashProducts.texts() }
        assertFalse("明前龙井" in screen.binding.rvFlashProducts.texts())
        // The last page fits the list, so no "no more" footer row follows the product.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, screen.binding.rvFlashProducts.adapter!!.itemCount)
    }

    /** A session's product opens its detail in that session (its channel and id), which the detail asks its price with. */
    @Test
    fun productOpensInItsSession() {
        AppBackend.loginAs("13800077011")
        val now = LocalDateTime.now().withNano(0)
        AppBackend.post("/stub/marketing/seckill/add", JSONObject().put("sessionName", "午间秒杀").put("startTime", now.minusMinutes(5).toString().replace('T', ' '))
            .put("endTime", now.plusHours(1).toString().replace('T', ' ')).put("productIds", JSONArray().put(9102)).toString())
        pointRouterAt(org.robolectric.RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(MallFlashSaleActivity::class.java).setup().get()
        waitFor("the session's product") { screen.viewModel.ui.value.products.isNotEmpty() }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        screen.binding.rvFlashProducts.layOut().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = nextStarted()
        assertEquals(screen.viewModel.ui.value.products.first().productId, detail.getLongExtra("product_id", 0))
        assertEquals("SECKILL", detail.getStringExtra("channel"))
        assertEquals(screen.viewModel.ui.value.sessionId, detail.getStringExtra("sessionId"))
    }
}
