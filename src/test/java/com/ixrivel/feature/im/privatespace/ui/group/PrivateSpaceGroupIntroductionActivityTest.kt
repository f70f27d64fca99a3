package com.ixrivel.feature.im.privatespace.ui.group

import android.content.Intent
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

/** The owner edits a private-space group's introduction, opened as the group's profile opens it: the save reads 保存 and the saved text is the group's. */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceGroupIntroductionActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun savesTheIntroduction() {
        val labelId = spaceGroup("13866220020", "13866220021", "13866220022")
        val space = RetrofitManager.create(PrivateSpaceApi::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateSpaceGroupIntroductionActivity::class.java)
            .putExtra("groupId", runBlocking { space.fetchGroupInfo(labelId).data!!.resolvedGroupId() })
            .putExtra("privateSpaceLabelId", labelId)
            .putExtra("msgScope", 1)
            .putExtra("groupSignature", "")
        val screen = Robolectric.buildActivity(PrivateSpaceGroupIntroductionActivity::class.java, intent).setup().get()

        screen.binding.editTextIntroduction.setText("Weekend hikers")
        waitFor("the edit right") { screen.viewModel.state.value.canEdit }
        assertEquals("保存", screen.binding.mediaBinding.durationView.text.toString())
        screen.binding.mediaBinding.durationView.performClick()
        waitFor("the screen to close") { screen.isFinishing }
        assertEquals("Weekend hikers", runBlocking { space.fetchGroupInfo(labelId).data!!.groupSignature })
    }
}
