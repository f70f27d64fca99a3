package com.ixrivel.feature.mall.ui.points

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.waitFor
import java.util.Calendar
import stubserver.nextStarted
import stubserver.openRoute

/** The points screen against the backend stand-in: the balance is what was granted less what was used, with the latest records. */
@RunWith(RobolectricTestRunner::class)
class EvteLioActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    private fun grant(record: JSONObject) {
        AppBackend.post("/stub/points/grant", record.toString())
    }

    @Test
    fun balanceAndLatestRecordsShow() {
        val me = AppBackend.loginAs("13810000304").userInfo!!.userId.toString()
        grant(JSONObject().put("userId", me).put("pointsChange", 100).put("pointsType", 1).put("orderNo", "T002"))
        grant(JSONObject().put("userId", me).put("pointsChange", -30).put("pointsType", 2))

        val screen = Robolectric.buildActivity(EvteLioActivity::class.java).setup().get()
        waitFor("the balance and latest records") {
            screen.adapter.data.isNotEmpty() && screen.binding.tvCurrentPoints.text.toString() == "70.00"
        }

        assertEquals(listOf(-30.0, 100.0), screen.adapter.data.map { it.pointsChange })
    }

    /** The detail button opens this month's points detail. */
    @Test
    fun detailButtonOpensThisMonth() {
        val me = AppBackend.loginAs("13999928014").userInfo!!.userId.toString()
        grant(JSONObject().put("userId", me).put("pointsChange", 5).put("pointsType", 1).put("orderNo", "T014"))
        val screen = Robolectric.buildActivity(EvteLioActivity::class.java, openRoute("/mall/points")).setup().get()
        screen.binding.btnPointsDetail.performClick()
        val detail = Robolectric.buildActivity(EvteLioDetailActivity::class.java, nextStarted()).setup().get()
        assertEquals(Calendar.getInstance()[Calendar.MONTH] + 1, detail.pointsMonth)
        waitFor("both pages") { screen.adapter.data.isNotEmpty() && detail.adapter.data.isNotEmpty() }
    }
}
