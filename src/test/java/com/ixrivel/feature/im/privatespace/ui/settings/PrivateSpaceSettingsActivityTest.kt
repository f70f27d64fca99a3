package com.ixrivel.feature.im.privatespace.ui.settings

import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceTokenStore
import kotlinx.coroutines.runBlocking
import android.view.View
import app.base.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import privatespace2.CloseSpaceSheet
import privatespace2.PrivateSpaceGuideSheet
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.layOut
import stubserver.shows
import stubserver.texts
import stubserver.toastText
import stubserver.waitFor

/**
 * Signs in [phone] and makes their space at 30.27/120.15 with [pin] (and [name]), kept as the app keeps a created space
 * (token, id, enabled), so the messages tab's first member load sees it enabled; the space's API.
 */
internal fun openSpace(phone: String, pin: String, name: String? = null): PrivateSpaceApi {
    AppBackend.loginAs(phone)
    val api = RetrofitManager.create(PrivateSpaceApi::class.java)
    runBlocking {
        val created = api.createPrivateSpace(
            mapOf("lat" to 30.27, "lng" to 120.15, "password" to pin, "confirmPassword" to pin, "fenceRadius" to 200),
        ).data!!
        PrivateSpaceTokenStore(RuntimeEnvironment.getApplication()).saveSession(created)
        if (name != null) api.updateSettings(mapOf("spaceName" to name))
    }
    return api
}

/**
 * The private-space settings screen against the backend stand-in: it shows the space's saved name and its close
 * button's 关闭私密空间, and turning on the hide-entrance switch (its guide sheet reading 下一步 and 跳过此步骤) saves it
 * to the space's settings; the close sheet's keypad shows its 删除.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceSettingsActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun showsTheSpaceAndSavesTheHiddenEntrance() {
        val api = openSpace("13800007201", "135790", "Garden")
        val screen = Robolectric.buildActivity(PrivateSpaceSettingsActivity::class.java).setup().get()
        waitFor("the space's name") { screen.binding.spaceNameView.text.toString() == "Garden" }
        assertFalse(screen.binding.hideEntranceSwitch.checked)
        assertEquals(listOf("开启隐藏入口"), (screen.binding.hideEntranceSwitch.parent as View).texts())
        assertEquals("关闭私密空间", screen.binding.closeSpaceButton.text.toString())
        screen.window.decorView.layOut()
        assertTrue("the title bar's back shows", screen.binding.layoutToolbar.backButton.shows())
        screen.binding.rowSpaceName.root.performClick()
        val editor = org.robolectric.Shadows.shadowOf(screen).nextStartedActivity
        assertTrue(editor.getStringExtra("settingsFieldType") == "space_name" && editor.getStringExtra("settingsFieldValue") == "Garden")

        screen.binding.hideEntranceSwitch.performClick()
        confirmHideEntrance(screen)
        waitFor("the hidden entrance to be saved") { runBlocking { api.fetchSpaceInfo().data!!.hideEntry } }
    }

    @Test
    fun closesTheSpaceWithItsPasswordOnly() {
        val api = openSpace("13800007202", "246802")
        val screen = Robolectric.buildActivity(PrivateSpaceSettingsActivity::class.java).setup().get()
        screen.binding.closeSpaceButton.performClick()
        waitFor("the close alert") { screen.supportFragmentManager.findFragmentByTag("PrivateSpaceAlert") is ConfirmDialog }
        (screen.supportFragmentManager.findFragmentByTag("PrivateSpaceAlert") as ConfirmDialog).binding.btnConfirm.performClick()
        waitFor("the password sheet") {
            (screen.supportFragmentManager.findFragmentByTag("PrivateSpaceCloseSpaceBottomSheetDialog") as? CloseSpaceSheet)?.bindingOrNull != null
        }
        val sheet = screen.supportFragmentManager.findFragmentByTag("PrivateSpaceCloseSpaceBottomSheetDialog") as CloseSpaceSheet
        fun type(digits: String) = digits.forEach { sheet.binding.keyboardView.findViewById<View>(keyIds[it - '0'])!!.performClick() }
        sheet.binding.root.layOut()
        assertTrue("the sheet's back shows", sheet.binding.ivBack.shows())

        type("111111")
        sheet.binding.tvConfirmAction.performClick()
        waitFor("the wrong-password error") { toastText() == "密码错误" && sheet.passwordInput.isEmpty() && !sheet.isLocked }
        assertTrue(runBlocking { api.fetchSpaceInfo().isSuccess })

        assertEquals(listOf("删除"), sheet.binding.keyboardView.findViewById<View>(R.id.key_delete)!!.texts())
        repeat(6) { sheet.binding.keyboardView.findViewById<View>(R.id.key_delete)!!.performClick() }
        type("246802")
        sheet.binding.tvConfirmAction.performClick()
        waitFor("the screen to close") { screen.isFinishing }
        assertFalse(runBlocking { api.fetchSpaceInfo().isSuccess })
    }

    @Test
    fun aRefusedHiddenEntranceTurnsTheSwitchBackAndSaysWhy() {
        val api = openSpace("13800007203", "135791", "Pond")
        val screen = Robolectric.buildActivity(PrivateSpaceSettingsActivity::class.java).setup().get()
        waitFor("the space's name") { screen.binding.spaceNameView.text.toString() == "Pond" }
        runBlocking { api.closePrivateSpace(mapOf("password" to "135791")) }
        screen.binding.hideEntranceSwitch.performClick()
        confirmHideEntrance(screen)
        waitFor("the refusal") { toastText() == "私密空间不存在" && !screen.binding.hideEntranceSwitch.checked && !screen.hideEntranceChecked }
    }

    /** Turning the hidden entrance on asks first, in the hide-entrance guide sheet. */
    private fun confirmHideEntrance(screen: PrivateSpaceSettingsActivity) {
        val sheet = { screen.supportFragmentManager.findFragmentByTag("PrivateSpaceHideEntranceBottomSheetDialog") as? PrivateSpaceGuideSheet }
        waitFor("the hide-entrance sheet") { sheet()?.bindingOrNull != null }
        assertEquals(listOf("下一步", "跳过此步骤"), listOf(sheet()!!.binding.btnNext.text.toString(), sheet()!!.binding.tvSkipAction.text.toString()))
        assertTrue("the hero, which closes the sheet, shows", sheet()!!.binding.run { root.layOut(); ivHeroPlaceholder.shows() })
        sheet()!!.binding.btnNext.performClick()
    }

    private val keyIds = listOf(R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9)
}
