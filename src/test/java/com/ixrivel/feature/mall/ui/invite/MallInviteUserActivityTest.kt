package com.ixrivel.feature.mall.ui.invite

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.shows
import stubserver.waitFor
import org.robolectric.Shadows.shadowOf
import stubserver.clickRow
import stubserver.layOut

/** The invite screen against the backend stand-in: a user binds another's invite code and shows in their invitees. */
@RunWith(RobolectricTestRunner::class)
class MallInviteUserActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    private fun open(): MallInviteUserActivity {
        val screen = Robolectric.buildActivity(MallInviteUserActivity::class.java).setup().get()
        waitFor("the first screen") { screen.viewModel.ui.value.firstScreenSettled }
        return screen
    }

    @Test
    fun bindingAnInviteCodeListsTheInvitee() {
        AppBackend.loginAs("13900000321")
        val code = open().viewModel.ui.value.inviteCode
        assertTrue(code.length in 6..8)

        AppBackend.loginAs("13900000322")
        val invitee = open()
        assertEquals(View.VISIBLE, invitee.binding.headerInclude.root.visibility)
        invitee.binding.headerInclude.etInput.setText(code)
        invitee.binding.headerInclude.tvCopy.performClick()
        waitFor("the inviter") { invitee.viewModel.ui.value.inviter != null }
        assertEquals(View.VISIBLE, invitee.binding.footerInclude.root.visibility)
        assertEquals("用户0321", invitee.binding.footerInclude.layoutInviterRow.tvNickname.text.toString())
        // the code's copy and edit and the inviter's remark edit show
        invitee.window.decorView.layOut()
        assertTrue(with(invitee.binding) { listOf(ivCopyCode, ivCodeEdit, footerInclude.layoutInviterRow.ivRemarkEdit) }.all { it.shows() })
        // the inviter's remark sheet reads its two words
        invitee.binding.footerInclude.layoutInviterRow.ivRemarkEdit.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = invitee.supportFragmentManager.findFragmentByTag("MallInviteRemarkEditSheet") as app.mall.invite.RemarkEditDialog
        assertEquals(listOf("取消", "确定"), listOf(sheet.binding.cancelButton.text.toString(), sheet.binding.confirmButton.text.toString()))

        AppBackend.loginAs("13900000321")
        val inviter = open()
        assertEquals(listOf("用户0322"), inviter.viewModel.ui.value.invitees.map { it.nickname })
        // the list's differ applies the invitees after the view model has them
        waitFor("the invitee's row") { inviter.binding.rvInvitees.adapter!!.itemCount == 1 }
    }

    /** The title's change-inviter entry opens the change-inviter screen. */
    @Test
    fun changeInviterEntryOpensItsScreen() {
        AppBackend.loginAs("13999928016")
        val screen = open()
        screen.window.decorView.clickRow("更换邀请人")
        assertEquals(MallChangeInviterActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component!!.className)
    }
}
