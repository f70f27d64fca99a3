/*
 * Lets the user pick the message notification sound from the list that AppHelper.listRingtones
 * returns, with the current setting preselected. Tapping an item selects it and plays a preview.
 * Leaving through back saves only if something was tapped: it stores the custom mode and URI,
 * commits them and then calls AppHelper.createNotificationChannel. The preview is stopped when the
 * screen is left through back and again in onDestroy.
 */
package com.ixrivel.feature.user.ui.settings

import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import androidx.activity.addCallback
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.R
import app.location2.AppHelper
import app.location2.RingtoneItem
import app.location2.SoundMode
import com.ixrivel.feature_user.databinding.ActivityUserMessageRingtoneBinding
import app.settings.ui.MessageRingtoneActivityBase
import app.settings.ui.SelectableListAdapter

// region Activity
@Route(path = "/user/message_ringtone")
class UserMessageRingtoneActivity :
    MessageRingtoneActivityBase<ActivityUserMessageRingtoneBinding>(ActivityUserMessageRingtoneBinding::inflate) {

    /**
     * Any tap sets this, even a tap on the item that is already selected, and it is the only thing
     * that allows a save.
     */
    private var userChangedSelection = false

    override fun initView() {
        setTitleText(R.string.common_settings_message_ringtone_1)
        setBackVisible(true)
        // This replaces the default back behaviour, so finishAfterSaveIfNeeded must call finish
        // itself.
        onBackPressedDispatcher.addCallback(this) {
            finishAfterSaveIfNeeded()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        val options = AppHelper.listRingtones(this) as List<RingtoneItem>
        // Silent mode, or a custom URI that cannot be parsed, gives null, so no item starts
        // selected.
        val initial = resolveInitialSelectedUri(options)
        adapter.items = options
        adapter.selectedUri = initial
        adapter.notifyDataSetChanged()
    }

    override fun initData() = Unit

    override fun initObserver() = Unit

    override fun onDestroy() {
        stopPreview()
        super.onDestroy()
    }

    private fun resolveInitialSelectedUri(options: List<RingtoneItem>): Uri? {
        val current: Uri? = when (AppHelper.getMessageSoundMode()) {
            SoundMode.SYSTEM_DEFAULT -> RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            SoundMode.SILENT -> null
            SoundMode.CUSTOM ->
                AppHelper.getCustomSoundUriString()?.let { s ->
                    runCatching { s.toUri() }.getOrNull()
                }
        }
        if (current == null) return null
        // URIs are compared as strings, and the list's own Uri is returned when one matches;
        // otherwise the stored URI is still selected even though no row shows it.
        val match = options.firstOrNull { it.uri.toString() == current.toString() }
        return match?.uri ?: current
    }

    /**
     * This is built during construction, before initView assigns it to the RecyclerView, and every
     * click is cast to RingtoneItem.
     */
    private val adapter = SelectableListAdapter { onRingtoneClick(it as RingtoneItem) }

    private var previewRingtone: Ringtone? = null

    fun finishAfterSaveIfNeeded() {
        // The preview stops before any save or finish, so no sound keeps playing after the screen
        // closes.
        stopPreview()
        if (userChangedSelection) {
            adapter.selectedUri?.let { uri ->
                tryPersistRingtoneUri(uri)
                // Whatever was picked, including the system default entry, is saved as CUSTOM with
                // its URI.
                val soundMode = SoundMode.CUSTOM
                val uriString = uri.toString()
                // 写入自定义铃声模式及其 URI
                val saveSelection: (SharedPreferences.Editor) -> Unit = { editor ->
                    editor.putLong("im_message_sound_mode", soundMode.ordinal.toLong())
                    editor.putString("im_message_sound_custom_uri", uriString)
                }
                val editor = AppHelper.prefs.edit()
                saveSelection(editor)
                // commit writes synchronously, so the new values are in place before
                // createNotificationChannel runs and the activity finishes.
                editor.commit()
                AppHelper.createNotificationChannel(this)
            }
        }
        finish()
    }

    fun onRingtoneClick(item: RingtoneItem) {
        userChangedSelection = true
        adapter.selectedUri = item.uri
        adapter.notifyDataSetChanged()
        playPreview(item.uri)
    }

    private fun playPreview(uri: Uri) {
        // The previous preview is stopped first, so only one sound plays at a time.
        stopPreview()
        previewRingtone = RingtoneManager.getRingtone(this, uri)?.apply {
            // Notification usage gives previews the same audio attributes as a message alert.
            audioAttributes =
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            play()
        }
    }

    private fun stopPreview() {
        // Any error from stop is ignored, and the reference is cleared either way.
        runCatching { previewRingtone?.stop() }
        previewRingtone = null
    }

    private fun tryPersistRingtoneUri(uri: Uri) {
        runCatching {
            contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
}

// endregion
