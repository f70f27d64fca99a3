package com.ixrivel.core

import com.ixrivel.core.model.UserInfo
import com.ixrivel.core.model.effectiveFollowStatus
import com.ixrivel.core.model.resolveIsFollowed
import com.ixrivel.core.oss.model.OssAccessPolicy
import com.ixrivel.core.oss.model.OssUploadDir
import com.ixrivel.core.share.formatSharePriceForUi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoreRulesTest {
    @Test
    fun objectKeysMapToTheirUploadDirAndPolicy() {
        assertEquals(OssUploadDir.USER_AVATAR, OssUploadDir.fromObjectKey("/user/avatar/1_a.jpg"))
        assertEquals(OssAccessPolicy.PUBLIC, OssUploadDir.fromObjectKey("user/avatar/1_a.jpg")!!.accessPolicy)
        assertEquals(OssUploadDir.SOCIAL_CHAT_IMAGE, OssUploadDir.fromObjectKey("social/chat/image/x.png"))
        assertEquals(OssAccessPolicy.PRIVATE, OssUploadDir.SOCIAL_CHAT_IMAGE.accessPolicy)
        // a bare directory name without the slash, or an unknown one, matches nothing
        assertNull(OssUploadDir.fromObjectKey("user/avatar"))
        assertNull(OssUploadDir.fromObjectKey("other/x.png"))
        assertEquals("trade/refund/evidence", OssUploadDir.TRADE_REFUND_EVIDENCE.toStsRequest().uploadDir)
    }

    @Test
    fun followStatusAndSharePrice() {
        assertEquals(1, UserInfo(isFollowed = true).effectiveFollowStatus())
        assertEquals(2, UserInfo(followStatus = 2, isFollowed = false).effectiveFollowStatus())
        assertTrue(resolveIsFollowed(2, false))
        assertFalse(resolveIsFollowed(0, true))
        assertTrue(resolveIsFollowed(null, true))
        assertEquals("¥12", formatSharePriceForUi(" 12 "))
        assertEquals("¥12", formatSharePriceForUi("¥12"))
        assertEquals("", formatSharePriceForUi("  "))
    }
}
