package com.ixrivel.feature.im.publicspace.chat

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
import stubserver.texts
import stubserver.waitFor

/** A chat's location message opens the map by its route: the place is named and pinned, with the camera on it. */
@RunWith(RobolectricTestRunner::class)
class ViewLocationActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun pinsTheSharedPlace() {
        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        ARouter.getInstance().build("/im/view_location")
            .withDouble("view_lat", 39.896394)
            .withDouble("view_lng", 116.398159)
            .withString("view_lat_name", "前门大街")
            .withString("view_lat_address", "东城区前门大街")
            .navigation()
        waitFor("the route to start the screen") { shadowOf(app).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(ViewLocationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        assertEquals("前门大街", screen.binding.tvLocationName.text.toString())
        assertEquals(listOf("导航"), screen.binding.btnNavigate.texts())
        val pin = screen.aMap!!.markers.single().position
        assertEquals(39.896394, pin.latitude, 1e-9)
        assertEquals(116.398159, pin.longitude, 1e-9)
        assertEquals(pin, screen.aMap!!.cameraPosition.target)
    }
}
