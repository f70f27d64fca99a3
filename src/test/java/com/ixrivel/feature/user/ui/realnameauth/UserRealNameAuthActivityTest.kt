package com.ixrivel.feature.user.ui.realnameauth

import app.util3.AuthSession
import android.widget.TextView
import com.ixrivel.feature.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.clickRow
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
}
