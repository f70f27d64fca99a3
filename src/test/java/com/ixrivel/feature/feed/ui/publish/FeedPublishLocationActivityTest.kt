package com.ixrivel.feature.feed.ui.publish

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.view.View.MeasureSpec
import android.view.inputmethod.EditorInfo
import app.util3.PrivacyConsentUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.map.AmapManager
import com.ixrivel.feature.feed.model.FeedPublishDraftHolder
import consent.dialog.ContactsFlags
import com.ixrivel.feature_feed.databinding.ItemFeedPublishLocationBinding
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.waitFor

/**
 * The publish screen's location picker, opened by its route with the device at Tiananmen: it lists the places
 * nearby, a searched place shows its distance from the device, and the tapped one becomes the draft's location.
 */
@RunWith(RobolectricTestRunner::class)
class FeedPublishLocationActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun searchedPlaceBecomesTheDraftLocation() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9087; longitude = 116.3975; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        // The user agreed to the privacy policy (as on the splash), and what the app's start then does
        // (ThirdPartySdkInitializer.initPushAndLocation).
        PrivacyConsentUtil.acceptPolicy()
        ContactsFlags.isReady = true
        ContactsFlags.agreed = true
        AmapManager.init(app)
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
        ARouter.getInstance().build("/feed/publish/location").navigation()
        val screen = Robolectric.buildActivity(FeedPublishLocationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor("the places nearby") { screen.adapter.data.firstOrNull()?.name == "天安门" }

        screen.binding.searchInput.setText("外滩")
        screen.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the searched place") { screen.adapter.data.map { it.name } == listOf("外滩") }
        val list = screen.binding.resultList
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        val row = list.findViewHolderForAdapterPosition(0) as BaseQuickAdapter.BaseViewHolder<*>
        assertEquals("1066.3km | 中山东一路", (row.binding as ItemFeedPublishLocationBinding).tvAddress.text.toString())
        row.itemView.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("上海市-黄浦区-外滩", FeedPublishDraftHolder.draft.location!!.toApiLocationName())
    }
}
