package app.im.conversationgroup

import android.os.Looper
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.model.ImHomeSearchItem
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.feature.im.publicspace.home.ImHomeSearchActivity
import imhome.ImHomeSearchMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.waitFor

/** The IM home search's "more" link (MoreTypeFilterHandler) narrows the results to that section's whole list; back returns to both sections. */
@RunWith(RobolectricTestRunner::class)
class MoreTypeFilterHandlerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun moreLinkShowsTheWholeContactsList() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val gina = AppBackend.loginAs("13800009811").userInfo!!.userId
        val hank = AppBackend.loginAs("13800009812")
        runBlocking { api.sendFriendRequest(gina, "hi") }
        AppBackend.loginAs("13800009811")
        runBlocking { api.acceptFriendRequest(hank.userInfo!!.userId) }
        AuthSession.saveAuthResult(hank)

        val screen = Robolectric.buildActivity(ImHomeSearchActivity::class.java).setup().get()
        waitFor("friends and groups loaded") { screen.viewModel.uiState.value.dataLoaded }
        screen.binding.etSearch.setText("9811")
        shadowOf(Looper.getMainLooper()).idle()

        screen.adapter.moreClickListener!!.invoke(ImHomeSearchItem.SectionHeader("", true, "more", ImHomeSearchItem.MoreType.CONTACTS))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ImHomeSearchMode.CONTACTS, screen.viewModel.uiState.value.mode)
        assertEquals(listOf(gina), screen.adapter.data.filterIsInstance<ImHomeSearchItem.Contact>().map { it.friend.friendUserId })

        screen.handleBack()
        assertEquals(ImHomeSearchMode.COMBINED, screen.viewModel.uiState.value.mode)
    }
}
