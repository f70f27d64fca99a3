package com.ixrivel.feature.im.privatespace.ui.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.location.LocationManager
import app.location2.LocationHelper
import app.util3.PrivacyConsentUtil
import com.alibaba.android.arouter.launcher.ARouter
import consent.dialog.ContactsFlags
import com.ixrivel.core.map.AmapManager
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAutoLockCache
import com.ixrivel.feature.im.privatespace.domain.PrivateSpacePasswordStore
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceTokenStore
import com.ixrivel.feature.im.privatespace.ui.widget.ImPrivateSpaceNumericKeypadView
import keypad.DigitKey
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.pointRouterAt
import stubserver.AppBackend
import stubserver.layOut
import stubserver.shows
import stubserver.waitFor

/** Puts the device at lat/lng with location allowed, after the user agreed to the privacy policy (as on the splash). */
internal fun standAt(lat: Double, lng: Double) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() }
    shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    PrivacyConsentUtil.acceptPolicy()
    ContactsFlags.isReady = true
    ContactsFlags.agreed = true
    AmapManager.init(app)
    // LocationHelper keeps its last fix (5 minutes) and its location client, built on an earlier test's Application.
    for ((name, value) in listOf("cachedResult" to null, "cachedAtMillis" to 0L, "locationClient" to null))
        LocationHelper::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
    pointRouterAt(app)
    ARouter.getInstance()
}

/** Makes the signed-in user's space at 30.27/120.15 (200 m) with [pin]; the app's entry pre-check then keeps its id. */
internal fun createSpace(pin: String): Long = runBlocking {
    val here = mapOf("lat" to 30.27, "lng" to 120.15)
    RetrofitManager.create(PrivateSpaceApi::class.java)
        .createPrivateSpace(here + mapOf("password" to pin, "confirmPassword" to pin, "fenceRadius" to 200))
    val ctx = RuntimeEnvironment.getApplication()
    val tokens = PrivateSpaceTokenStore(ctx)
    PrivateSpaceRepository(ctx, tokens, PrivateSpacePasswordStore(ctx), PrivateSpaceAutoLockCache(ctx, tokens)).preCheck()
    tokens.spaceIdLong
}

/** Opens [path] through ARouter and builds the activity it started. */
internal fun <T : Activity> openRoute(path: String, type: Class<T>, extras: Bundle = Bundle()): T {
    val app = RuntimeEnvironment.getApplication()
    ARouter.getInstance().build(path).with(extras).navigation()
    return buildStarted(type)
}

/** Builds the activity that was last asked to start, which must be a [type]. */
internal fun <T : Activity> buildStarted(type: Class<T>): T {
    val app = RuntimeEnvironment.getApplication()
    waitFor("${type.simpleName} to be started") { shadowOf(app).peekNextStartedActivity() != null }
    val intent = shadowOf(app).nextStartedActivity
    assertEquals(type.name, intent.component!!.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Types a PIN on a private-space keypad. */
internal fun ImPrivateSpaceNumericKeypadView.type(pin: String) = pin.forEach { listener!!.onKey(DigitKey(it - '0')) }

/**
 * Setting the password, as onboarding opens it with the chosen fence radius: the PIN entered twice creates the space
 * where the user stands, which then unlocks with that PIN from inside the radius.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceSetPasswordActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun theConfirmedPinCreatesTheSpaceHere() {
        AppBackend.loginAs("13800007311")
        standAt(30.27, 120.15)
        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateSpaceSetPasswordActivity::class.java)
            .putExtra("fence_radius", 500)
        val screen = Robolectric.buildActivity(PrivateSpaceSetPasswordActivity::class.java, intent).setup().get()
        screen.window.decorView.layOut()
        assertTrue("the back button shows", screen.binding.ivBack.shows())
        val keypad = screen.binding.layoutPinInput.keypadView as ImPrivateSpaceNumericKeypadView

        keypad.type("258147")
        waitFor("the confirm step") { screen.binding.tvHintBadge.visibility != android.view.View.VISIBLE }
        keypad.type("258147")
        waitFor("the screen to close") { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val api = RetrofitManager.create(PrivateSpaceApi::class.java)
        val spaceId = runBlocking { api.preCheck().data!!.spaceId }
        // 0.003 degrees north is about 330 m: inside the 500 m chosen.
        val unlock = mapOf("spaceId" to spaceId, "lat" to 30.273, "lng" to 120.15, "password" to "258147")
        assertTrue(runBlocking { api.unlockPrivateSpace(unlock).isSuccess })
    }
}
