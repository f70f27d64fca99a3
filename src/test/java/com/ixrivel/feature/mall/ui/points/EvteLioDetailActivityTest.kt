package com.ixrivel.feature.mall.ui.points

import android.view.View
import com.ixrivel.feature.mall.model.EvteLioDetailListItem
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.waitFor

/** The points detail against the backend stand-in: this month's records show newest first under their day, an older month's do not. */
@RunWith(RobolectricTestRunner::class)
class EvteLioDetailActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    /** The points system's grant call on the stand-in (not an app endpoint). */
    private fun grant(record: JSONObject) {
        AppBackend.post("/stub/points/grant", record.toString())
    }

    @Test
    fun monthRecordsAreListedByDay() {
        val me = AppBackend.loginAs("13810000303").userInfo!!.userId.toString()
        grant(JSONObject().put("userId", me).put("pointsChange", 50).put("pointsType", 1).put("createTime", "2020-01-05 10:00:00"))
        grant(JSONObject().put("userId", me).put("pointsChange", 128).put("pointsType", 1).put("orderNo", "T001"))
        grant(JSONObject().put("userId", me).put("pointsChange", -20).put("pointsType", 2))

        val screen = Robolectric.buildActivity(EvteLioDetailActivity::class.java).setup().get()
        waitFor("this month's records") { screen.adapter.data.isNotEmpty() }

        val rows = screen.adapter.data
        assertEquals(3, rows.size)
        assertEquals(true, rows[0] is EvteLioDetailListItem.DateHeader)
        assertEquals(listOf(-20.0, 128.0), rows.drop(1).map { (it as EvteLioDetailListItem.Record).data.pointsChange })
        assertEquals(View.GONE, screen.emptyBinding.root.visibility)
    }
}
