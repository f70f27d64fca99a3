package com.ixrivel.feature.user.ui.editprofile

import android.content.Intent
import android.widget.TextView
import androidx.core.view.children
import com.ixrivel.feature.user.model.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.app.Activity
import app.user.tags.TagCategory
import stubserver.AppBackend
import stubserver.shows
import stubserver.waitFor
import stubserver.clickRow
import stubserver.layOut
import stubserver.texts
import org.junit.Assert.assertTrue

/** The profile tag picker, opened on its tea tab as the edit-profile screen opens it, offers the tea tags of the tag library; its tab words switch the tab. */
@RunWith(RobolectricTestRunner::class)
class UserEditProfileTagsActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun theTeaTabOffersTheTeaTags() {
        AppBackend.loginAs("13900002002")
        val intent = Intent(RuntimeEnvironment.getApplication(), UserEditProfileTagsActivity::class.java).putExtra("edit_tag_category", "TEA")
        val screen = Robolectric.buildActivity(UserEditProfileTagsActivity::class.java, intent).setup().get()

        val chips = screen.binding.flowSelectionTags
        waitFor("the tag chips") { chips.childCount > 0 }
        assertEquals(listOf("龙井茶", "普洱茶"), chips.children.map { (it as TextView).text.toString() }.toList())
        // A tab's word sits in its tapped tab (the words were blank, beside the tabs), as the expand word sits in its toggle.
        screen.binding.root.clickRow(screen.getString(R.string.user_edit_interest))
        assertEquals(TagCategory.INTEREST, screen.viewModel.tagsState.value.activeCategory)
        assertEquals(screen.binding.llDisplayedToggle, screen.binding.tvDisplayedToggle.parent)
    }

    @Test
    fun saveHandsTheResultBackToTheEditProfileScreen() {
        AppBackend.loginAs("13900002003")
        val intent = Intent(RuntimeEnvironment.getApplication(), UserEditProfileTagsActivity::class.java).putExtra("edit_tag_category", "TEA")
        val screen = Robolectric.buildActivity(UserEditProfileTagsActivity::class.java, intent).setup().get()

        screen.binding.root.clickRow(screen.getString(R.string.group_edit_field_save))
        waitFor("the screen to close") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    /** The drinking-capacity chips stand 8dp apart, as the other chip rows do. */
    @Test
    fun drinkingCapacityChipsStandApart() {
        AppBackend.loginAs("13900045105")
        val intent = Intent(RuntimeEnvironment.getApplication(), UserEditProfileTagsActivity::class.java).putExtra("edit_tag_category", "WINE")
        val screen = Robolectric.buildActivity(UserEditProfileTagsActivity::class.java, intent).setup().get()
        val chips = screen.binding.flowDrinkingCapacityTags
        waitFor("the drinking-capacity chips") { chips.childCount > 1 }
        chips.layOut()
        val gap = screen.resources.getDimensionPixelSize(com.ixrivel.feature.user.R.dimen.common_dp_8)
        assertEquals(chips.getChildAt(0).right + gap, chips.getChildAt(1).left)
    }

    /** From the editor's tea row: a picked tea tag is saved and shows on that row. */
    @Test
    fun aPickedTeaTagShowsOnTheEditorsRow() {
        AppBackend.loginAs("13900002007")
        val editor = Robolectric.buildActivity(UserEditProfileActivity::class.java).setup().get()
        waitFor("the tag catalog") { editor.tagCatalog != null }
        editor.binding.cardInterest.contentView.clickRow("茶")
        val opened = shadowOf(editor).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(UserEditProfileTagsActivity::class.java, opened).setup().get()
        val chips = screen.binding.flowSelectionTags
        waitFor("the tag chips") { chips.childCount > 0 }
        chips.getChildAt(1).performClick()
        // the back arrow and the picked tag's remove icon show
        waitFor("the picked tag") { screen.binding.flowDisplayedTags.childCount > 0 }
        screen.window.decorView.layOut()
        val remove = screen.binding.flowDisplayedTags.getChildAt(0).findViewById<android.widget.ImageView>(com.ixrivel.feature.user.R.id.iv_remove)!!
        assertTrue(listOf(screen.binding.ivBack, remove).all { it.shows() })
        screen.binding.tvSave.performClick()

        waitFor("the screen to close") { screen.isFinishing }
        shadowOf(editor).receiveResult(opened, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertTrue("普洱茶" in editor.binding.cardInterest.contentView.texts())
    }
}
