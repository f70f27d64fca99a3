/*
 * Hold-to-talk voice button. Pressing asks the permission handler, opens a full-screen transparent
 * dialog holding a WxVoiceButton, and starts a MediaRecorder writing AAC audio into a timestamped
 * M4A in the cache directory. Every touch event compares the drag distance with a threshold to
 * switch the dialog between its normal and cancel look. On release, a drag-cancel deletes the
 * file; otherwise finishRecording hands duration and path to the listener when the take lasted at
 * least a second. The discard, cancel and finish paths all clear the recorder, dialog and view
 * references and swap in a new output file, so each press starts from the same state.
 */
package com.ixrivel.feature.im.voice.wx

import android.view.ViewGroup
import app.location2.ToastHelper
import z9.OnFinishedRecordListener
import z9.RecordPermissionHandler
import z9.RecordTimerThread

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.media.MediaRecorder
import android.os.Build
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

import java.io.File

internal class WxRecordButton(
    context: Context, attrs: AttributeSet?
) : AppCompatButton(context, attrs, R.attr.imUiSendButtonStyle) {
    /**
     * Y of the last ACTION_DOWN; dragOffset is measured from it in raw pixels.
     */
    private var touchStartY = 0f
    private var dragOffset = 0
    private var dialog: Dialog? = null

    private var voiceButton: WxVoiceButton? = null
    private var statusTextView: TextView? = null

    private var recorder: MediaRecorder? = null
    internal var recording = false
    /**
     * Set only once recorder.start() succeeds; finishRecording subtracts it to get the duration.
     */
    internal var recordStartTime = 0L
    /**
     * Only a File object, not created on disk here. After a take is deleted or delivered, a new
     * name is made so the next recording never writes over the delivered file.
     */
    private var outputFile = createOutputFile()
    private var stopped = true

    var onFinishedRecordListener: OnFinishedRecordListener? = null
    var recordPermissionHandler: RecordPermissionHandler? = null

    init {
        text = context.getString(R.string.im_chat_hold_to_talk)
    }

    /**
     * Returns early only when there is no recorder and no showing dialog. Otherwise it runs the
     * same teardown as a drag-cancel, including deleting the partial file.
     */
    fun cancelRecording() {
        if (recorder == null && dialog?.isShowing != true) return
        recording = false
        voiceButton?.detached = true
        voiceButton?.animationHandler?.removeCallbacksAndMessages(null)
        releaseRecorder()
        dialog?.dismiss()
        dialog = null
        voiceButton = null
        statusTextView = null
        outputFile.delete()
        outputFile = createOutputFile()
        text = context.getString(R.string.im_chat_hold_to_talk)
    }

    private fun createOutputFile(): File =
        File(context.cacheDir, "chat_voice_${System.currentTimeMillis()}.m4a")

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Dragging up past the threshold switches to "release to cancel"
        dragOffset = (event.y - touchStartY).toInt()
        // Example: touchStartY 300 and event.y 270 give dragOffset -30, which is below -20, so the
        // cancel state is shown.
        if (dragOffset < -BUTTON_TOP_OFFSET) {
            statusTextView?.setText(R.string.im_chat_app_release_to_cancel)
            voiceButton?.setCancel(true)
        } else {
            statusTextView?.setText(R.string.im_chat_app_move_up_to_cancel)
            voiceButton?.setCancel(false)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // When the handler returns true, the event is consumed without creating a dialog
                // or recorder. A later ACTION_UP then reaches finishRecording with no file and
                // delivers nothing.
                recordPermissionHandler?.let { handler ->
                    if (handler.requestPermissionIfNeeded()) return true
                }
                touchStartY = event.y
                text = context.getString(R.string.im_chat_speak)
                // Kept local until its window is set up; this.dialog is assigned only after that.
                val dialog = Dialog(context, R.style.voice_message_screen)
                val root = View.inflate(context, R.layout.im_chat_app_layout_dialog_audio_record, null)
                voiceButton = root.findViewById(R.id.voice_btn)
                statusTextView = root.findViewById<TextView>(R.id.speak_tv)?.also {
                    it.setText(R.string.im_chat_app_move_up_to_cancel)
                }
                dialog.setContentView(root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                val scrimColor = Color.parseColor("#B35E5E5E")
                // Makes the dialog edge to edge: no background or dim, drawing behind transparent
                // status and navigation bars, full size, and on P+ extending into display cutouts.
                dialog.window?.let { window ->
                    window.decorView.setPadding(0, 0, 0, 0)
                    window.setBackgroundDrawableResource(android.R.color.transparent)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    window.setDimAmount(0.0f)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                    window.statusBarColor = Color.TRANSPARENT
                    window.navigationBarColor = Color.TRANSPARENT
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        window.isStatusBarContrastEnforced = false
                        window.isNavigationBarContrastEnforced = false
                    }
                    WindowInsetsControllerCompat(window, window.decorView).apply {
                        isAppearanceLightStatusBars = false
                        isAppearanceLightNavigationBars = false
                    }
                    window.attributes = window.attributes.apply {
                        width = WindowManager.LayoutParams.MATCH_PARENT
                        height = WindowManager.LayoutParams.MATCH_PARENT
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            layoutInDisplayCutoutMode =
                                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                        }
                    }
                }
                // With window dim turned off, the scrim comes from the inflated root's background
                // instead.
                root.setBackgroundColor(scrimColor)
                this.dialog = dialog
                recorder?.reset()
                // API S and later use the constructor that takes a Context; older releases only
                // have the no-argument one.
                recorder =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(
                        context
                    ) else MediaRecorder()
                val nextRecorder = recorder!!
                // MediaRecorder needs this order: audio source, then output format, then encoder
                // and its settings, then output file, then prepare and start. This setup records
                // 16 kHz mono AAC at 128 kbps.
                nextRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                nextRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                nextRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                nextRecorder.setAudioSamplingRate(16000)
                nextRecorder.setAudioEncodingBitRate(128000)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    nextRecorder.setAudioChannels(1)
                }
                nextRecorder.setOutputFile(outputFile.absolutePath)
                // prepare or start may throw. Then the user sees a toast, the recorder is
                // released, the file is deleted and renamed, and the result is false, so recording
                // and recordStartTime stay untouched.
                val recorded = runCatching {
                    nextRecorder.prepare()
                    nextRecorder.start()
                    recordStartTime = System.currentTimeMillis()
                    recording = true
                    RecordTimerThread(this).start()
                    true
                }.onFailure {
                    it.printStackTrace()
                    ToastHelper.showMessage(context, context.getString(R.string.im_chat_app_record_init_failed))
                    releaseRecorder()
                    outputFile.delete()
                    outputFile = createOutputFile()
                }.getOrDefault(false)
                // The dialog is shown only when recording started; otherwise the views are dropped
                // and the dialog is never shown.
                if (recorded) {
                    dialog.show()
                } else {
                    voiceButton?.detached = true
                    voiceButton?.animationHandler?.removeCallbacksAndMessages(null)
                    this.dialog = null
                    voiceButton = null
                    statusTextView = null
                }
                return true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                text = context.getString(R.string.im_chat_hold_to_talk)
                // Uses the dragOffset computed from this same event above. ACTION_CANCEL without
                // the upward drag still goes through finishRecording.
                if (dragOffset < -BUTTON_TOP_OFFSET) {
                    recording = false
                    voiceButton?.detached = true
                    voiceButton?.animationHandler?.removeCallbacksAndMessages(null)
                    releaseRecorder()
                    dialog?.dismiss()
                    dialog = null
                    voiceButton = null
                    statusTextView = null
                    outputFile.delete()
                    outputFile = createOutputFile()
                } else {
                   finishRecording()

                }
                return true
            }
        }
        return true
    }

    /**
     * May be called off the main thread, in which case it reposts itself, since it touches views
     * and the dialog. The duration is taken before teardown, and the file is captured before
     * outputFile can be replaced.
     */
    fun finishRecording() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post { finishRecording() }
            return
        }
        val recordDuration = System.currentTimeMillis() - recordStartTime
        stopped = true
        val recordedPath = outputFile.absolutePath
        val recordedFile = outputFile
        recording = false
        voiceButton?.detached = true
        voiceButton?.animationHandler?.removeCallbacksAndMessages(null)
        releaseRecorder()
        dialog?.dismiss()
        dialog = null
        voiceButton = null
        statusTextView = null
        // A missing file means nothing was recorded, so nothing is delivered and the file name is
        // kept.
        if (recordedFile.exists()) {
            outputFile = createOutputFile()
            // Example: an 800 ms take shows the too-short toast and is deleted; a 1500 ms take
            // reaches the listener as (1500, path).
            if (recordDuration < MIN_RECORD_DURATION_MS) {
                ToastHelper.showMessage(context, context.getString(R.string.im_chat_app_record_too_short))
                statusTextView?.setText(R.string.im_chat_app_record_too_short)
                recordedFile.delete()
            } else {
                onFinishedRecordListener?.onFinished(recordDuration, recordedPath)
            }
        }

    }


    /**
     * Each step is wrapped on its own so a throw from stop(), which MediaRecorder raises when
     * little or no audio was captured, cannot skip reset and release. With no recorder, all three
     * steps do nothing.
     */
    private fun releaseRecorder() {
        runCatching { recorder?.stop() }
        runCatching { recorder?.reset() }
        runCatching { recorder?.release() }
        recorder = null
    }

    private companion object {
        /**
         * Upward drag in raw pixels, not dp, needed to enter the cancel state;
         * MIN_RECORD_DURATION_MS is the shortest take, in milliseconds, that is delivered.
         */
        const val BUTTON_TOP_OFFSET = 20
        const val MIN_RECORD_DURATION_MS = 1000L
    }
}
