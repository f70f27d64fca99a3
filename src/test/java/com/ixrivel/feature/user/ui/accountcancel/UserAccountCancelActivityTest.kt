package com.ixrivel.feature.user.ui.accountcancel

import app.settings.ui.AccountCancelReason
import com.ixrivel.feature.user.model.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.clickRow
import stubserver.nextStarted
import stubserver.openRoute

/** The cancel screen, opened by its route, hands the reason picked to the verify step. */
@RunWith(RobolectricTestRunner::class)
class UserAccountCancelActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun nextCarriesThePickedReason() {
        AppBackend.loginAs("13900006131")
        val screen = Robolectric.buildActivity(UserAccountCancelActivity::class.java, openRoute("/user/account_cancel")).setup().get()
        val reason = AccountCancelReason.entries.last()
        screen.binding.layoutReasonCard.clickRow(reason.label)
        screen.binding.rootView.clickRow(screen.getString(R.string.feed_publish_next))

        val verify = nextStarted()
        assertEquals(UserAccountCancelVerifyActivity::class.java.name, verify.component!!.className)
        assertEquals(reason.name, verify.getStringExtra("account_cancel_reason"))
    }
}
