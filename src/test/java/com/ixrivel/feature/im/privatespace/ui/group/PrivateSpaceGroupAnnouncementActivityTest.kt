package com.ixrivel.feature.im.privatespace.ui.group

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.ixrivel.feature.im.R
import app.session.PrivateSpaceSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.waitFor

/**
 * A member (not the owner) reads a private-space group's announcement, as the group's chat info opens it for them
 * (by the member's own space label of the group): the owner's text shows, with no edit action.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceGroupAnnouncementActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun aMemberSeesTheOwnersAnnouncement() {
        val space = RetrofitManager.create(PrivateSpaceApi::class.java)
        val ownerLabel = spaceGroup("13866220010", "13866220011", "13866220012")
        val groupId = runBlocking {
            space.updateGroup(mapOf("labelId" to ownerLabel, "groupAnnouncement" to "Bring snacks"))
            space.fetchGroupInfo(ownerLabel).data!!.resolvedGroupId()
        }
        AppBackend.loginAs("13866220011")
        val labelId = runBlocking {
            val created = space.createPrivateSpace(
                mapOf("lat" to 30.27, "lng" to 120.15, "password" to "135790", "confirmPassword" to "135790", "fenceRadius" to 200),
            ).data!!
            PrivateSpaceSession.saveToken(created.privateSpaceToken, created.expireTime)
            space.batchLabelGroups(mapOf("groupIds" to listOf(groupId)))
            space.fetchMembers().data!!.single { it.isGroup }.labelId.toLong()
        }

        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateSpaceGroupAnnouncementActivity::class.java)
            .putExtra("privateSpaceLabelId", labelId)
        val screen = Robolectric.buildActivity(PrivateSpaceGroupAnnouncementActivity::class.java, intent).setup().get()

        waitFor("the announcement") { screen.binding.tvAnnouncement.text.toString() == "Bring snacks" }
        assertEquals(View.GONE, screen.binding.layoutToolbar.durationView.visibility)
    }

    /** With no announcement the placeholder shows, in the tertiary text color rather than an announcement's white. */
    @Test
    fun noAnnouncementShowsTheGreyPlaceholder() {
        val labelId = spaceGroup("13866220090", "13866220091", "13866220092")
        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateSpaceGroupAnnouncementActivity::class.java)
            .putExtra("privateSpaceLabelId", labelId)
        val screen = Robolectric.buildActivity(PrivateSpaceGroupAnnouncementActivity::class.java, intent).setup().get()

        val placeholder = screen.getString(R.string.private_space_group_announcement_empty)
        waitFor("the placeholder") { screen.binding.tvAnnouncement.text.toString() == placeholder }
        assertEquals(ContextCompat.getColor(screen, R.color.text_tertiary), screen.binding.tvAnnouncement.currentTextColor)
    }
}
