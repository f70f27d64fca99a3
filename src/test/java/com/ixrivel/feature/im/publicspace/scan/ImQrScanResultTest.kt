package com.ixrivel.feature.im.publicspace.scan

import com.google.gson.JsonParser
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImQrCodeApi
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.feature.im.publicspace.group.GroupScanJoinActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.pointRouterAt
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.waitFor

/** A scanned group QR code resolves through the stand-in to its group, and the scanner opens that group's join page. */
@RunWith(RobolectricTestRunner::class)
class ImQrScanResultTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun aGroupCodeOpensItsJoinPage() {
        val members = listOf("13800002032", "13800002033").map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800002031").userInfo!!.userId
        members.forEach { ImChatFixtures.befriend(owner, it) }
        val (groupId, content) = runBlocking {
            val id = RetrofitManager.create(ImSocialApi::class.java).createGroup(members).data!!.groupId!!.toLong()
            id to JsonParser.parseString(RetrofitManager.create(ImQrCodeApi::class.java).generateQrCode(1, id).data).asJsonObject["content"].asString
        }
        AppBackend.loginAs("13800002034")

        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        val scanner = Robolectric.buildActivity(ImQrScanActivity::class.java).setup().get()
        scanner.qrScanCoordinator.handleScanResult(scanner, content)
        waitFor("the join page to open") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(GroupScanJoinActivity::class.java.name, intent.component!!.className)
        assertEquals(groupId, intent.getLongExtra("groupId", 0))
        assertEquals(3, intent.getIntExtra("groupMemberCount", 0))
    }
}
