package com.ixrivel.feature.im.privatespace.ui.main

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.base.MenuAdapter
import app.privatespace2.PrivateSpaceFragment
import com.ixrivel.feature.im.privatespace.ui.settings.openSpace
import com.ixrivel.feature_im.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The space tab's more icon opens the default popup menu with its single "new album" entry. */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceMoreMenuTest {
    @Test
    fun moreIconOffersNewAlbum() {
        openSpace("13900028282", "135790", "Garden")
        val screen = Robolectric.buildActivity(PrivateSpaceMainActivity::class.java).setup().get()
        screen.binding.tabMine.root.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val space = screen.supportFragmentManager.findFragmentByTag("f2") as PrivateSpaceFragment
        space.binding.layoutToolbar.ivRightIcon.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val menu = popup.contentView.findViewById<RecyclerView>(R.id.rvPopMenu)
        assertEquals(listOf(screen.getString(R.string.privatespace_fea_38)), (menu!!.adapter as MenuAdapter).items.map { it.title })
        popup.dismiss()
    }
}
