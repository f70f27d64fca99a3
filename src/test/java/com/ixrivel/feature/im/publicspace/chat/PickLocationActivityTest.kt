package com.ixrivel.feature.im.publicspace.chat

import android.app.Activity
import android.content.Intent
import android.view.View.MeasureSpec
import android.widget.LinearLayout
import android.widget.TextView
import app.util3.AuthSession
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.shows
import stubserver.waitFor
import org.junit.Assert.assertTrue
import stubserver.layOut

/**
 * The location picker as the chat's more panel opens it: a typed keyword lists matching places,
 * a tapped row is the pick, and confirm hands its point, name and address back to the chat.
 */
@RunWith(RobolectricTestRunner::class)
class PickLocationActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun pickedPlaceIsTheResult() {
        AuthSession.saveAuthResult(AppBackend.loginAs("13900000931"))
        val intent = Intent(RuntimeEnvironment.getApplication(), PickLocationActivity::class.java)
            .putExtra("msgScope", 0)
        val screen = Robolectric.buildActivity(PickLocationActivity::class.java, intent).setup().get()
        screen.window.decorView.layOut()
        assertTrue("the my-location button shows", screen.binding.myLocationButton.shows())

        screen.binding.etSearch.setText("门")
        val list = screen.binding.rvPoiList
        waitFor("the matching places") { list.adapter!!.itemCount == 2 }
        // The list is laid out here so that its rows exist to be tapped.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        screen.findViewById<LinearLayout>(R.id.ll_right)!!.getChildAt(0).performClick()
        waitFor("the screen to close") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        assertEquals(39.896394, result.getDoubleExtra("result_lat", 0.0), 1e-9)
        assertEquals(116.398159, result.getDoubleExtra("result_lng", 0.0), 1e-9)
        assertEquals("前门大街", result.getStringExtra("result_name"))
        assertEquals("前门大街", result.getStringExtra("result_address"))
        assertEquals("东城区", result.getStringExtra("result_district"))
    }

    @Test
    fun addressFormNamesTheConfirm() {
        // The shipping-address form opens the picker with its own confirm label.
        val intent = Intent(RuntimeEnvironment.getApplication(), PickLocationActivity::class.java)
            .putExtra("pick_confirm_text", "使用该地址")
        val screen = Robolectric.buildActivity(PickLocationActivity::class.java, intent).setup().get()
        assertEquals("使用该地址", (screen.findViewById<LinearLayout>(R.id.ll_right)!!.getChildAt(0) as TextView).text)
    }
}
