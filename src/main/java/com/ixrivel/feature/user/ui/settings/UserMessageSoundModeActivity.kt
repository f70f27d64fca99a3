/*
 * Lets the user choose how incoming messages sound: the system default, a picked ringtone, or
 * silence. The adapter always lists the same three options. The highlighted one is read back from
 * shared preferences on start and on every resume, so the screen reflects whatever is stored when
 * it returns to the foreground. Choosing system default or silent writes the mode with a
 * synchronous commit, calls createNotificationChannel and moves the highlight. Picking a ringtone
 * goes to an in-app list when the device has ringtones, or else to the system picker. If no picker
 * can start, it falls back to system sound settings.
 */
package com.ixrivel.feature.user.ui.settings

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.R
import android.content.SharedPreferences
import androidx.activity.addCallback
import app.location2.AppHelper
import app.location2.SoundMode
import app.location2.ToastHelper
import app.ui.compat.CompatIntents
import app.util3.Router
import app.settings.ui.MessageSoundModeActivityBase
import app.settings.ui.SoundModeActionHandler
import app.settings.ui.SoundModeAdapter
import app.settings.ui.SoundModeOption
import app.settings.ui.SoundOptionId

/**
 * Message sound: instant prefs apply; optional system ringtone picker (API 33+ reads PICKED_URI).
 */
@Route(path = "/user/message_sound")
class UserMessageSoundModeActivity : MessageSoundModeActivityBase() {

    private val adapter = SoundModeAdapter(SoundModeActionHandler(this, 0))

    /**
     * This is registered in a field initializer so that it exists before the activity starts, as
     * the result API requires. A cancelled pick, or a result with no uri, leaves the stored mode
     * unchanged.
     */
    private val ringtonePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val uri = readPickedRingtoneUri(result.data) ?: return@registerForActivityResult
            applyCustomRingtone(uri)
        }

    override fun initView() {
        setTitleText(R.string.settings_item_message_sound)
        setBackVisible(true)
        onBackPressedDispatcher.addCallback(this, true, SoundModeActionHandler(this, 1))

        binding.sectionAgreements.layoutManager = LinearLayoutManager(this)
        binding.sectionAgreements.adapter = adapter
        syncFromPrefs()
    }

    override fun initData() {}

    override fun initObserver() {}

    override fun onResume() {
        super.onResume()
        syncFromPrefs()
    }

    private fun syncFromPrefs() {
        // The mode is stored as a Long ordinal. A value outside the enum range, such as 7 against
        // the three modes, falls back to SYSTEM_DEFAULT instead of throwing.
        val mode = AppHelper.prefs.getLong("im_message_sound_mode", 0).toInt()
            .takeIf { it in SoundMode.entries.indices }?.let { SoundMode.entries[it] }
            ?: SoundMode.SYSTEM_DEFAULT

        val options = buildOptions()
        val selectedId = resolveSelectedOptionId(mode)
        adapter.items = options
        adapter.selectedId = selectedId
        // The whole list is rebound, because both the items and the selection are replaced.
        adapter.notifyDataSetChanged()
    }

    /**
     * Choosing the ringtone option stores nothing here; the mode changes only once a ringtone is
     * actually chosen.
     */
    fun onOptionClick(option: SoundModeOption) {
        when (option.optionId) {
            SoundOptionId.SYSTEM_DEFAULT ->
                applySoundMode(SoundMode.SYSTEM_DEFAULT)

            SoundOptionId.PICK_RINGTONE ->
                openRingtonePicker()

            SoundOptionId.SILENT ->
                applySoundMode(SoundMode.SILENT)
        }
    }

    private fun buildOptions(): List<SoundModeOption> = listOf(
        SoundModeOption(SoundOptionId.SYSTEM_DEFAULT, getString(R.string.im_message_sound_system)),
        SoundModeOption(SoundOptionId.PICK_RINGTONE, getString(R.string.im_message_sound_pick)),
        SoundModeOption(SoundOptionId.SILENT, getString(R.string.im_message_sound_silent)),
    )

    /**
     * Maps the stored mode onto the row to highlight. CUSTOM shows as the pick-ringtone row.
     */
    private fun resolveSelectedOptionId(mode: SoundMode): SoundOptionId = when (mode) {
        SoundMode.SYSTEM_DEFAULT -> SoundOptionId.SYSTEM_DEFAULT
        SoundMode.CUSTOM -> SoundOptionId.PICK_RINGTONE
        SoundMode.SILENT -> SoundOptionId.SILENT
    }

    /** In-app ringtone list when device ringtones are available, else the system picker. */
    private fun openRingtonePicker() {
        val ringtones = AppHelper.listRingtones(this)
        if (ringtones.isNotEmpty()) {
            // The in-app list is a separate route, so nothing is stored here. onResume re-reads
            // the selection when the user comes back.
            Router.navigateTo("/user/message_ringtone")
            return
        }
        launchSystemRingtonePicker()
    }

    private fun launchSystemRingtonePicker() {
        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
            putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
            putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
            putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
            // The previously stored custom uri is preselected. A missing or blank value, or one
            // that fails to parse, is simply not passed.
            val existing = (AppHelper.prefs.getString("im_message_sound_custom_uri", "") ?: "")
                .trim()
                .takeIf { it.isNotEmpty() }
                ?.let { runCatching { Uri.parse(it) }.getOrNull() }
            if (existing != null) {
                putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, existing)
            }
        }
        // If no activity handles the picker action, this goes to the settings fallback instead of
        // launching.
        if (intent.resolveActivity(packageManager) == null) {
            openNotificationSoundSettingsFallback()
            return
        }
        // A launch that throws is also sent to the fallback rather than crashing the screen.
        runCatching { ringtonePickerLauncher.launch(intent) }
            .onFailure { openNotificationSoundSettingsFallback() }
    }

    private fun readPickedRingtoneUri(data: Intent?): Uri? {
        data ?: return null
        // From API 33 the picked uri is read through the compat helper. Older releases use the
        // deprecated untyped getter.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CompatIntents.getPickedRingtoneUri(data) as Uri?
        } else {
            @Suppress("DEPRECATION")
            data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
        }
    }

    private fun applyCustomRingtone(uri: Uri) {
        // Persisting read permission is attempted first, and any failure is ignored. The uri is
        // stored either way.
        tryPersistRingtoneUri(uri)
        // commit = true writes synchronously, so the new mode and uri are saved before
        // createNotificationChannel runs.
        AppHelper.prefs.edit(commit = true) {
            putSoundMode(this, SoundMode.CUSTOM, uri.toString())
        }
        AppHelper.createNotificationChannel(this)
        adapter.selectedId = SoundOptionId.PICK_RINGTONE
        adapter.notifyDataSetChanged()
    }

    private fun tryPersistRingtoneUri(uri: Uri) {
        runCatching {
            contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    /**
     * Used for the non-custom modes. Passing null means putSoundMode removes any stored custom
     * uri.
     */
    private fun applySoundMode(mode: SoundMode) {
        AppHelper.prefs.edit(commit = true) {
            putSoundMode(this, mode, null)
        }
        AppHelper.createNotificationChannel(this)
        adapter.selectedId = resolveSelectedOptionId(mode)
        adapter.notifyDataSetChanged()
    }

    /** Stores the mode by ordinal; only CUSTOM keeps a non-blank uri, the other modes drop it. */
    private fun putSoundMode(edit: SharedPreferences.Editor, mode: SoundMode, uri: String?) {
        // Because the stored value is the ordinal, reordering SoundMode would change what saved
        // values mean.
        edit.putLong("im_message_sound_mode", mode.ordinal.toLong())
        if (mode != SoundMode.CUSTOM) edit.remove("im_message_sound_custom_uri")
        else uri?.trim().orEmpty().takeIf { it.isNotEmpty() }?.let { edit.putString("im_message_sound_custom_uri", it) }
    }

    private fun openNotificationSoundSettingsFallback() {
        // The targets are tried in order: first this app's notification settings, then the general
        // sound settings. The first one that both resolves and starts wins.
        val targets = listOf(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            },
            Intent(Settings.ACTION_SOUND_SETTINGS),
        )
        for (target in targets) {
            if (target.resolveActivity(packageManager) != null) {
                // A screen that fails to start falls through to the next one.
                if (runCatching { startActivity(target) }.isSuccess) return
            }
        }
        // This is reached only when neither settings screen could be opened.
        ToastHelper.showMessage(this, getString(R.string.im_message_sound_open_system_failed))
    }
}
