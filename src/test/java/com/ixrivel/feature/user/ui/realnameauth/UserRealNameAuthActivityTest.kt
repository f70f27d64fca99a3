package com.ixrivel.feature.user.ui.realnameauth

import app.util3.AuthSession
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.ixrivel.feature.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.clickRow
import stubserver.layOut
import stubserver.liesInWindow
import stubserver.nextStarted
import stubserver.openRoute
import stubserver.toastText
import stubserver.waitFor

/** Titled 实名认证 with its 提交 button, the three elements reach the stand-in, which checks the phone and answers "not verified"; the screen shows its message. */
@RunWith(RobolectricTestRunner::class)
class UserRealNameAuthActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun submitIsAnsweredNotVerified() {
        AppBackend.loginAs("13900007356")
        val screen = Robolectric.buildActivity(UserRealNameAuthActivity::class.java).setup().get()
        assertEquals("实名认证", screen.findViewById<TextView>(R.id.tv_title_bar_text)?.text?.toString())
        assertEquals("提交", screen.binding.btnSubmit.text.toString())
        screen.binding.ivAgreementCheck.performClick()
        screen.binding.editRealName.setText("张三")
        screen.binding.editIdCard.setText("110101199003071234")
        screen.binding.editMobile.setText("13900007357")
        screen.binding.root.clickRow(screen.getString(R.string.submit))
        waitFor("the phone mismatch") { toastText() == "手机号与账号绑定手机号不一致" }

        screen.binding.editMobile.setText("13900007356")
        screen.binding.btnSubmit.performClick()
        waitFor("the not-verified answer") { toastText() == "实名信息核验未通过" }
        assertNotEquals(1, AuthSession.getUserInfo()!!.merchantApplyStatus)
    }

    /** The back arrow that setBackVisible shows (iv_back, which the written layout lacked) closes the screen. */
    @Test
    fun backArrowCloses() {
        AppBackend.loginAs("13900047101")
        val screen = Robolectric.buildActivity(UserRealNameAuthActivity::class.java).setup().get()
        screen.findViewById<android.widget.ImageView>(R.id.iv_back)!!.apply { assertNotNull(drawable) }.performClick()
        assertTrue(screen.isFinishing)
    }

    /** The tick and the agreement text sit in the agreement row: a tap on the row or the tick ticks it, a tap on the link opens the agreement and leaves the tick. */
    @Test
    fun theAgreementRowHoldsTheTickAndTheLinkedText() {
        AppBackend.loginAs("13900047102")
        val screen = Robolectric.buildActivity(UserRealNameAuthActivity::class.java, openRoute("/user/real_name_auth")).setup().get()
        val b = screen.binding
        assertSame(b.layoutAgreement, b.ivAgreementCheck.parent)
        assertSame(b.layoutAgreement, b.tvAgreement.parent)
        b.editRealName.setText("张三")
        b.editIdCard.setText("110101199003071234")
        b.editMobile.setText("13900047102")
        // the fields, the agreement row and the submit button lie on the screen; taps go through the form's view tree
        screen.window.decorView.layOut()
        assertTrue(listOf(b.editRealName, b.editIdCard, b.editMobile, b.layoutAgreement, b.btnSubmit).all { it.liesInWindow() })
        fun tap(view: View, x: Int) {
            val at = Rect(x, view.height / 2, x, view.height / 2).also { b.root.offsetDescendantRectToMyCoords(view, it) }
            val now = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                b.root.dispatchTouchEvent(MotionEvent.obtain(now, now, it, at.left.toFloat(), at.top.toFloat(), 0))
            }
            shadowOf(Looper.getMainLooper()).idle() // the click is posted
        }
        tap(b.layoutAgreement, b.layoutAgreement.width - 1) // the row beside the text
        assertTrue(b.btnSubmit.isEnabled)
        tap(b.ivAgreementCheck, b.ivAgreementCheck.width / 2)
        assertFalse(b.btnSubmit.isEnabled)
        val app = RuntimeEnvironment.getApplication()
        while (shadowOf(app).nextStartedActivity != null) Unit
        tap(b.tvAgreement, b.tvAgreement.width - b.tvAgreement.totalPaddingRight - 1) // the link ends the text
        assertEquals(com.ixrivel.feature.user.ui.settings.UserLegalDocumentActivity::class.java.name, nextStarted().component!!.className)
        assertFalse(b.btnSubmit.isEnabled)
    }
}
