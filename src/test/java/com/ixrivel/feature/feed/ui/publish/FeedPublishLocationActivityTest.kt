package com.ixrivel.feature.feed.ui.publish

import android.app.Activity
import android.view.View.MeasureSpec
import android.view.inputmethod.EditorInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.feed.model.FeedPublishDraftHolder
import com.ixrivel.feature.im.privatespace.ui.auth.standAt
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
import stubserver.nextStarted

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
        standAt(39.9087, 116.3975)
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build("/feed/publish/location").navigation()
        val screen = Robolectric.buildActivity(FeedPublishLocationActivity::class.java, nextStarted()).setup().get()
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
