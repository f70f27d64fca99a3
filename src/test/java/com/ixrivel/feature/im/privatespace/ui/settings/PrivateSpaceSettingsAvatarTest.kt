package com.ixrivel.feature.im.privatespace.ui.settings

import android.net.Uri
import com.ixrivel.feature.user.ui.editprofile.ShadowNumericAddress
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppBackend
import stubserver.ObjectStoreTrust
import stubserver.toastText
import stubserver.waitFor
import java.io.File
import kotlin.random.Random

/** A picked avatar is uploaded to the object store, kept as the space's avatar, and the screen says so. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNumericAddress::class])
class PrivateSpaceSettingsAvatarTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = ObjectStoreTrust.trust()

        @AfterClass
        @JvmStatic
        fun untrust() = ObjectStoreTrust.untrust()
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
