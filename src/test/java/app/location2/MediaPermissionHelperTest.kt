package app.location2

import app.util3.DateUtils2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaPermissionHelperTest {
    private fun result(scenario: TrackingPage, grants: Map<String, Boolean>): String {
        var outcome = ""
        MediaPermissionHelper.handlePermissionResult(scenario, grants, { outcome = "granted" }, { outcome = "denied" })
        return outcome
    }

    @Test
    fun locationPassesWithEitherAccuracyOtherScenariosNeedEveryPermission() {
        assertEquals("granted", result(TrackingPage.LOCATION_MALL, mapOf("android.permission.ACCESS_COARSE_LOCATION" to true)))
        assertEquals("denied", result(TrackingPage.LOCATION_MALL, emptyMap()))
        assertEquals("denied", result(TrackingPage.CALL_VIDEO, mapOf("android.permission.RECORD_AUDIO" to true)))
        assertEquals("granted", result(TrackingPage.CALL_VIDEO, mapOf("android.permission.RECORD_AUDIO" to true, "android.permission.CAMERA" to true)))
        // Nothing to ask for counts as granted
        assertEquals("granted", result(TrackingPage.NOTIFICATION, emptyMap()))
    }

    @Test
    fun callScenarioFollowsMediaType() {
        assertArrayEquals(arrayOf("android.permission.RECORD_AUDIO"), MediaPermissionHelper.getRequiredPermissions(MediaPermissionHelper.getCallScenario(false)))
        assertArrayEquals(arrayOf("android.permission.RECORD_AUDIO", "android.permission.CAMERA"), MediaPermissionHelper.getRequiredPermissions(MediaPermissionHelper.getCallScenario(true)))
    }

    @Test
    fun dayDifferenceCountsCalendarDays() {
        val now = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 10, 0, 30) }.timeInMillis
        val lateYesterday = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 9, 23, 50) }.timeInMillis
        assertEquals(1, DateUtils2.dayDifference(lateYesterday, now))
        assertEquals(0, DateUtils2.dayDifference(now, now))
    }
}
