package com.ixrivel.feature.im.privatespace.ui.settings

import android.net.Uri
import com.ixrivel.feature.user.ui.editprofile.ShadowNumericAddress
import kotlinx.coroutines.runBlocking
import okhttp3.internal.tls.OkHostnameVerifier
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppBackend
import stubserver.OssRoutes
import stubserver.toastText
import stubserver.waitFor
import java.io.File
import javax.net.ssl.HttpsURLConnection
import kotlin.random.Random

/** A picked avatar is uploaded to the object store, kept as the space's avatar, and the screen says so. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNumericAddress::class])
class PrivateSpaceSettingsAvatarTest {

    companion object {
        private val platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            System.setProperty("javax.net.ssl.trustStore", AppBackend.server.oss.trustStore().toString())
            System.setProperty("javax.net.ssl.trustStorePassword", OssRoutes.STORE_PASSWORD)
            HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier)
        }

        @AfterClass
        @JvmStatic
        fun untrust() {
            System.clearProperty("javax.net.ssl.trustStore")
            System.clearProperty("javax.net.ssl.trustStorePassword")
            HttpsURLConnection.setDefaultHostnameVerifier(platformVerifier)
        }
    }

    @Test
    fun pickedAvatarBecomesTheSpacesAvatar() {
        val api = openSpace("13800007204", "135792")
        val screen = Robolectric.buildActivity(PrivateSpaceSettingsActivity::class.java).setup().get()
        val photo = File(screen.cacheDir, "space.png").apply { writeBytes(Random(9).nextBytes(4096)) }

        screen.onAvatarPicked(Uri.fromFile(photo))
        waitFor("the avatar saved and announced") {
            runBlocking { api.fetchSpaceInfo().data!!.avatarUrl.orEmpty() }.isNotEmpty() &&
                toastText() == screen.getString(R.string.private_space_settings_avatar_updated) && !screen.viewModel.avatarUploading
        }
    }
}
