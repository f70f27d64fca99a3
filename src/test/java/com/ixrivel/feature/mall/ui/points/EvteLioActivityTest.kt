package com.ixrivel.feature.mall.ui.points

import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.waitFor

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
        val http = URL(AppBackend.server.baseUrl().trimEnd('/') + "/stub/points/grant").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        http.outputStream.use { it.write(record.toString().toByteArray()) }
        assertEquals(200, http.responseCode)
        http.disconnect()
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
}
