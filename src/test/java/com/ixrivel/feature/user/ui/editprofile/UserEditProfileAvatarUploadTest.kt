package com.ixrivel.feature.user.ui.editprofile

import android.net.Uri
import app.util3.AuthSession
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppBackend
import stubserver.ObjectStoreTrust
import stubserver.waitFor
import java.io.File
import kotlin.random.Random

/**
 * A picked avatar goes to the object store with an STS token from the stand-in, the profile keeps its object key,
 * and the store serves the bytes back under that key.
 */
@RunWith(RobolectricTestRunner::class)
// the OSS SDK refuses HTTPS to an IP: Android's numeric-address check, not Robolectric's, tells localhost apart
@Config(shadows = [ShadowNumericAddress::class])
class UserEditProfileAvatarUploadTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = ObjectStoreTrust.trust()

        @AfterClass
        @JvmStatic
        fun untrust() = ObjectStoreTrust.untrust()
    }

    @Test
    fun pickedAvatarIsUploadedAndKeptOnTheProfile() {
        AppBackend.loginAs("13900002101")
        val screen = Robolectric.buildActivity(UserEditProfileActivity::class.java).setup().get()
        val photo = File(screen.cacheDir, "picked.png").apply { writeBytes(Random(7).nextBytes(4096)) }

        screen.onAvatarPicked(Uri.fromFile(photo))
        val avatar = { AuthSession.loadAuthResult()?.userInfo?.avatar.orEmpty() }
        waitFor("the uploaded avatar on the profile") { avatar().matches(Regex("user/avatar/.+\\.png")) }

        val url = "${AppBackend.server.oss.endpoint()}/${avatar()}"
        val stored = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(photo.readBytes(), stored)
    }
}
