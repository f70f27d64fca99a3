package com.ixrivel.feature.user.ui.editprofile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.clickRow
import stubserver.layOut
import stubserver.liesInWindow
import stubserver.texts
import stubserver.waitFor
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertTrue

/**
 * The edit-profile screen against the backend stand-in: it is titled 编辑资料, its cards are built from the signed-in profile (nickname,
 * ID, cover and video, signature rows) and the nickname row opens the field editor with the current nickname.
 */
@RunWith(RobolectricTestRunner::class)
class UserEditProfileActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theNicknameRowShowsTheProfileAndOpensTheFieldEditor() {
        AppBackend.loginAs("13900000106")
        val screen = Robolectric.buildActivity(UserEditProfileActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("编辑资料", screen.findViewById<TextView>(com.ixrivel.feature.user.R.id.tv_title_bar_title)?.text?.toString())

        val card = screen.binding.cardBasic.contentView as LinearLayout
        // nickname, ID, phone, cover, video and signature rows with a divider between each two
        assertEquals(11, card.childCount)
        assertNotNull(findText(card, "用户0106"))
        // the rows stand one under another, the signature row on the screen
        screen.window.decorView.layOut()
        assertTrue(card.getChildAt(card.childCount - 1).liesInWindow())

        card.getChildAt(0).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(UserEditProfileFieldActivity::class.java.name, next.component!!.className)
        assertEquals("nickname", next.getStringExtra("edit_field_type"))
        assertEquals("用户0106", next.getStringExtra("edit_value"))
    }

    /** The back arrow that setBackVisible shows (iv_back, which the written layout lacked) closes the screen. */
    @Test
    fun backArrowCloses() {
        AppBackend.loginAs("13900047102")
        val screen = Robolectric.buildActivity(UserEditProfileActivity::class.java).setup().get()
        screen.findViewById<android.widget.ImageView>(com.ixrivel.feature.user.R.id.iv_back)!!.apply { assertNotNull(drawable) }.performClick()
        assertTrue(screen.isFinishing)
    }

    /** The avatar picture sits in the box whose tap opens the avatar sheet (it sat beside the empty box). */
    @Test
    fun theAvatarSitsInItsTappedBox() {
        AppBackend.loginAs("13900047103")
        val screen = Robolectric.buildActivity(UserEditProfileActivity::class.java).setup().get()
        assertEquals(screen.binding.layoutAvatar, screen.binding.ivAvatar.parent)
    }

    @Test
    fun theGenderSheetSavesThePick() {
        AppBackend.loginAs("13900300011")
        val screen = Robolectric.buildActivity(UserEditProfileActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        screen.binding.cardPersonal.contentView.clickRow("性别")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("CoreBottomActionSheetDialog") as DialogFragment
        val sheetView = sheet.dialog!!.window!!.decorView
        assertTrue("取消" in sheetView.texts())
        sheetView.clickRow("女")
        waitFor("the saved gender") { "女" in screen.binding.cardPersonal.contentView.texts() }
    }
}
