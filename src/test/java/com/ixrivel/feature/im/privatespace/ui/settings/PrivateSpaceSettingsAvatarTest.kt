package com.ixrivel.feature.im.privatespace.ui.settings

import android.net.Uri
import android.widget.TextView
import app.session.PrivateSpaceSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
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
import org.robolectric.shadows.ShadowToast
import stubserver.AppBackend
import stubserver.OssRoutes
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
        AppBackend.loginAs("13800007204")
        val api = RetrofitManager.create(PrivateSpaceApi::class.java)
        runBlocking {
            val created = api.createPrivateSpace(
                mapOf("lat" to 30.27, "lng" to 120.15, "password" to "135792", "confirmPassword" to "135792", "fenceRadius" to 200),
            ).data!!
            PrivateSpaceSession.saveToken(created.privateSpaceToken, created.expireTime)
        }
        val screen = Robolectric.buildActivity(PrivateSpaceSettingsActivity::class.java).setup().get()
        val photo = File(screen.cacheDir, "space.png").apply { writeBytes(Random(9).nextBytes(4096)) }

        screen.onAvatarPicked(Uri.fromFile(photo))
        waitFor("the avatar saved and announced") {
            runBlocking { api.fetchSpaceInfo().data!!.avatarUrl.orEmpty() }.isNotEmpty() &&
                toastText() == screen.getString(R.string.private_space_settings_avatar_updated) && !screen.viewModel.avatarUploading
        }
    }

    @Suppress("DEPRECATION")
    private fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastText)?.text?.toString()
}
