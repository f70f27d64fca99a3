package com.ixrivel.feature.user.ui.social

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Own lists show the text tabs; another user's lists show the chips; only "fans" opens page 1. */
@RunWith(RobolectricTestRunner::class)
class UserFollowFansActivityTest {

    private fun launch(extras: Intent.() -> Unit): UserFollowFansActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), UserFollowFansActivity::class.java).apply(extras)
        return Robolectric.buildActivity(UserFollowFansActivity::class.java, intent).setup().get()
    }

    @Test
    fun ownListsOpenOnFollowWithTextTabs() {
        val activity = launch { putExtra("initial_tab", "FANS") }
        assertEquals(0, activity.binding.viewPager.currentItem)
        assertEquals(View.VISIBLE, activity.binding.layoutTextTabs.visibility)
        assertEquals(View.GONE, activity.binding.layoutChipTabs.visibility)
    }

    @Test
    fun anotherUsersFansOpenOnPageOneWithChips() {
        val activity = launch { putExtra("initial_tab", "fans"); putExtra("target_user_id", 7L) }
        assertEquals(1, activity.binding.viewPager.currentItem)
        assertEquals(View.VISIBLE, activity.binding.layoutChipTabs.visibility)
        assertEquals(View.GONE, activity.binding.layoutTextTabs.visibility)
    }
}
