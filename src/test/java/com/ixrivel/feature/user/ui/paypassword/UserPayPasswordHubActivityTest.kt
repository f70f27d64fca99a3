package com.ixrivel.feature.user.ui.paypassword

import account.UserAuthRepository
import kotlinx.coroutines.runBlocking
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

/** The pay password hub, opened by its route once a pay password is set, leads to the change screen. */
@RunWith(RobolectricTestRunner::class)
class UserPayPasswordHubActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun changeRowOpensTheChangeScreen() {
        AppBackend.loginAs("13900006111")
        runBlocking { UserAuthRepository().setPayPassword("135790", "135790") }
        val screen = Robolectric.buildActivity(UserPayPasswordHubActivity::class.java, openRoute("/user/pay_password")).setup().get()
        screen.binding.sectionPayPassword.container.clickRow("修改支付密码")

        assertEquals(UserChangePayPasswordActivity::class.java.name, nextStarted().component!!.className)
    }
}
