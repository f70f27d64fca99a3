package com.ixrivel.feature.im.publicspace.contact

import android.view.View
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.model.ContactItem
import com.ixrivel.feature.im.network.ImSocialApi
import kotlinx.coroutines.runBlocking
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
import android.widget.ImageView

/** The contacts screen lists the signed-in user's friends (synced from the stand-in when it opens) under their letters; a search with no match shows the empty state. */
@RunWith(RobolectricTestRunner::class)
class ContactsActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun friendsAreListedAndAMissedSearchShowsTheEmptyState() {
        val bob = AppBackend.loginAs("13800008102").userInfo!!.userId
        val alice = AppBackend.loginAs("13800008101")
        val social = RetrofitManager.create(ImSocialApi::class.java)
        runBlocking { social.sendFriendRequest(bob, "hi") }
        AppBackend.loginAs("13800008102")
        runBlocking { social.acceptFriendRequest(alice.userInfo!!.userId) }
        AuthSession.saveAuthResult(alice)

        val screen = Robolectric.buildActivity(ContactsActivity::class.java).setup().get()
        waitFor("bob in the list") { screen.adapter.data.any { it is ContactItem.Friend && it.friendUserId == bob } }
        val friendAt = screen.adapter.data.indexOfFirst { it is ContactItem.Friend }
        assertTrue(screen.adapter.data[friendAt - 1] is ContactItem.SectionHeader)
        assertEquals(View.VISIBLE, screen.binding.rvContacts.visibility)
        // the discover banner's close (shown while the banner is): measured on its own
        assertTrue("the banner's close shows", (screen.binding.ivDiscoverClose as ImageView).apply { measure(0, 0) }.shows())

        screen.binding.etSearch.setText("no such friend")
        waitFor("the search-empty state") { screen.binding.layoutSearchEmpty.root.visibility == View.VISIBLE }
        waitFor("the list emptied") { screen.adapter.data.isEmpty() } // applied after the adapter's background diff
    }
}
