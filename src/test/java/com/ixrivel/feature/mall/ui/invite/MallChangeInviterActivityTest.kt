package com.ixrivel.feature.mall.ui.invite

import android.app.Activity
import android.os.Looper
import app.mall.invite.InviteCodeEditDialog
import app.mall.repository.InvitationRepository
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.clickRow
import stubserver.waitFor

/** The change-inviter screen against the backend stand-in: it shows the inviter the user is bound to, and saving another code replaces it. */
@RunWith(RobolectricTestRunner::class)
class MallChangeInviterActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun showsTheBoundInviter() {
        AppBackend.loginAs("13900000331")
        val inviter = Robolectric.buildActivity(MallInviteUserActivity::class.java).setup().get()
        waitFor("the invite code") { inviter.viewModel.ui.value.inviteCode.isNotEmpty() }
        val code = inviter.viewModel.ui.value.inviteCode

        AppBackend.loginAs("13900000332")
        val invitee = Robolectric.buildActivity(MallInviteUserActivity::class.java).setup().get()
        waitFor("the first screen") { invitee.viewModel.ui.value.firstScreenSettled }
        invitee.binding.headerInclude.etInput.setText(code)
        invitee.binding.headerInclude.tvCopy.performClick()
        waitFor("the binding") { invitee.viewModel.ui.value.inviter != null }

        val screen = Robolectric.buildActivity(MallChangeInviterActivity::class.java).setup().get()
        waitFor("the current inviter") { screen.viewModel.ui.value.loaded }
        assertEquals("用户0331", screen.binding.tvCurrentInviter.text.toString())
    }

    @Test
    fun savingAnotherCodeReplacesTheInviterAndCloses() {
        val repo = InvitationRepository()
        AppBackend.loginAs("13900001881")
        val first = runBlocking { (repo.getMyInviteCode() as Resource.Success).data.inviteCode!! }
        AppBackend.loginAs("13900001882")
        val second = runBlocking { (repo.getMyInviteCode() as Resource.Success).data.inviteCode!! }
        AppBackend.loginAs("13900001883")
        runBlocking { repo.bindInviter(first) }

        val screen = Robolectric.buildActivity(MallChangeInviterActivity::class.java).setup().get()
        waitFor("the current inviter") { screen.viewModel.ui.value.loaded }
        // the new code is typed in the code sheet, confirmed there, then saved, each found by its word
        screen.window.decorView.clickRow("输入邀请人的邀请码")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("MallNewInviteCodeSheet") as InviteCodeEditDialog
        assertEquals("取消", sheet.binding.cancelButton.text.toString())
        sheet.binding.codeInput.setText(second)
        sheet.requireView().clickRow("确定")
        screen.window.decorView.clickRow("保存")
        waitFor("the screen to close") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("用户1882", (runBlocking { repo.getInviters(1, 20) } as Resource.Success).data.items.single().nickname)
    }
}
