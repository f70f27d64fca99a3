package com.ixrivel.feature.im.publicspace.contact

import android.view.View
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.waitFor

/** The blacklist screen lists the users the signed-in user blocked on the stand-in, through its started-state collector. */
@RunWith(RobolectricTestRunner::class)
class BlacklistActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun blockedUserIsListed() {
        val bob = AppBackend.loginAs("13800008142").userInfo!!.userId
        val alice = AppBackend.loginAs("13800008141")
        runBlocking { RetrofitManager.create(ImSocialApi::class.java).addToBlacklist(bob) }
        AuthSession.saveAuthResult(alice)

        val screen = Robolectric.buildActivity(BlacklistActivity::class.java).setup().get()
        waitFor("bob on the blacklist") { screen.adapter.data.any { it.blackUserId == bob } }
        assertEquals(View.GONE, screen.binding.layoutEmpty.root.visibility)
    }
}
