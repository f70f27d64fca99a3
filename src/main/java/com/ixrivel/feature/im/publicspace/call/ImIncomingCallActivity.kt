/*
 * Shows the full-screen incoming-call screen, which wakes the device and appears over the lock
 * screen, and passes the user's answer or reject to the call service held by
 * IncomingCallViewModel. initView first renders from intent extras. initObserver then re-applies
 * every callState emission through applyCallState and closes the screen on callEndedEvents. The
 * flags userAnswered, userRejected, finishOnEnded and pendingAnswerAfterPermission record what has
 * happened, so a remote end, a permission result or onDestroy can decide whether to close quietly,
 * answer or send a reject. Answering first checks the call permissions for the media type and may
 * defer until the shared permission launcher returns.
 */
package com.ixrivel.feature.im.publicspace.call

import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.call.ImIncomingCallActivityBase
import app.call.IncomingCallViewModel
import app.call.IncomingCallClickListener
import android.view.View
import app.call2.CallMediaType
import app.call2.CallPhase
import app.call2.ImCallUiState
import app.chat.media.VoicePlaybackManager
import app.location2.MediaPermissionHelper
import app.util3.StatusBarUtils
import app.util3.RangeUtilsKt
import app.util3.TextUtils2
import app.call.CallIntents
import app.mall.MallSupport
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.shared.call.ImCallForegroundService
import kotlinx.coroutines.launch

@Route(path = "/im/incoming_call_activity")
class ImIncomingCallActivity : ImIncomingCallActivityBase() {

    val viewModel: IncomingCallViewModel by viewModels()

    /**
     * Set when answering starts; it stops the remote-end auto-close and the reject in onDestroy.
     */
    private var userAnswered = false

    /**
     * Set when answering has to wait for a permission prompt, so the launcher callback answers
     * instead of only re-applying state.
     */
    var pendingAnswerAfterPermission = false

    /**
     * Set when the user taps reject; like userAnswered, it stops the auto-close and the onDestroy
     * reject.
     */
    private var userRejected = false

    /**
     * closeIncomingIfRemoteEnded does nothing until this is armed by initView's phase check, an
     * IN_CALL update or an answered ENDED.
     */
    private var finishOnEnded = false

    /**
     * Keeps the entry permission request to a single run even if initView is called again.
     */
    private var hasCheckedPermissionOnEnter = false

    /**
     * Marks the call answered before calling the service, so state updates caused by answering are
     * not treated as a remote end.
     */
    fun answerAndNavigate() {
        userAnswered = true
        viewModel.imCallService.answerIncomingCall()
        navigateToCall()
    }

    /**
     * Returns early while finishing, so a second close from a state update and an ended event does
     * nothing. Dismissal and finish are posted to the root view and run on a later main-thread
     * pass.
     */
    fun closeIncomingScreen(userRejectedBySelf: Boolean, sendReject: Boolean) {
        if (isFinishing) return
        if (userRejectedBySelf) userRejected = true
        viewModel.imCallService.stopRingtone()
        if (sendReject) {
            viewModel.imCallService.rejectIncomingCall()
        }
        binding.root.post {
            MallSupport.dismissCallService(this)
            finish()
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Builds the call intent from the view model's current state rather than from the intent
     * extras. The launched-from-chat extra is passed on as the flag to stop background music, and
     * finish removes this screen afterward.
     */
    private fun navigateToCall() {
        val state = viewModel.callState.value as ImCallUiState
        val peerId = state.peerUserId
        val peerName = state.peerName
        val peerAvatar = state.peerAvatar
        val mediaType = state.initialMediaType
        val roomId = state.roomId
        val msgScope = state.msgScope

        val shouldStopBackgroundMusic = intent.getBooleanExtra(
            "im_call_launched_from_chat", false
        )
        startActivity(
            CallIntents.buildCallIntent(
                this,
                peerId,
                peerName,
                peerAvatar,
                mediaType,
                false,
                roomId,
                msgScope,
                shouldStopBackgroundMusic,
            )
        )
        overridePendingTransition(0, 0)
        MallSupport.dismissCallService(this)
        finish()
    }

    /**
     * IDLE and OUTGOING_RINGING close the screen only if closeIncomingIfRemoteEnded's checks pass,
     * and IN_CALL arms that close. ENDED finishes directly if the user never answered; otherwise
     * it only sets flags and leaves closing to the navigation already under way.
     */
    fun applyCallState(state: ImCallUiState) {
        TextUtils2.setTextOrHide(binding.tvPeerName, state.peerName)
        when (state.phase) {
            CallPhase.IDLE -> {
                closeIncomingIfRemoteEnded()
            }

            CallPhase.IN_CALL -> {
                finishOnEnded = true
            }

            CallPhase.ENDED -> {
                if (!userAnswered) {
                    MallSupport.dismissCallService(this)
                    finish()
                } else {
                    userAnswered = true
                    finishOnEnded = true
                }
            }

            CallPhase.OUTGOING_RINGING -> {
                closeIncomingIfRemoteEnded()
            }

            else ->
                Unit
        }
    }

    /**
     * A msgScope of 1 selects the dark background; any other value, including the missing-extra
     * default 0, selects pink.
     */
    override fun initView() {
        val msgScope = intent.getIntExtra("msgScope", 0)
        StatusBarUtils.setStatusBarStyle(this, msgScope)

        val rootView = binding.root
        val bgColorRes = when (msgScope) {
            1 -> R.color.call_incoming_dark
            else -> R.color.call_incoming_pink
        }
        val bgColor = ContextCompat.getColor(this, bgColorRes)
        window.decorView.setBackgroundColor(bgColor)
        rootView.setBackgroundColor(bgColor)
        StatusBarUtils.applyInsetsListener(
            rootView,
            mapOf(binding.topContainer to 220),
            mapOf(binding.bottomContainer to 80),
        )
        VoicePlaybackManager.stop()
        // Keeps the screen on and lets the activity turn on the display and show above the lock
        // screen.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )

        val peerName = intent.getStringExtra("callPeerName").orEmpty()
        val peerAvatar = intent.getStringExtra("callPeerAvatar").orEmpty()
        val mediaType = CallMediaType.fromValue(intent.getStringExtra("callMediaType"))

        TextUtils2.setTextOrHide(binding.tvPeerName, peerName)
        // A VIDEO media type picks one status string, and any other type picks the other.
        binding.tvCallStatus.setText(
            getString(
                if (mediaType == CallMediaType.VIDEO) {
                    R.string.apping
                } else {
                    R.string.apping3
                }
            )
        )
        binding.ivAvatar.isVisible = true
        binding.viewVoiceScrim.isVisible = true
        // Without an avatar URL, the default head drawable becomes the background and the blur
        // layer is cleared, stripped of its render effect and hidden. With a URL, the avatar loads
        // center-cropped and the same URL fills the blurred backdrop, with the wallpaper drawable
        // supplied as its fallback.
        if (peerAvatar.isBlank()) {
            binding.ivAvatar.setImageDrawable(null)
            binding.ivAvatar.setBackgroundResource(R.drawable.ic_head_default)
            binding.ivBlurBackground.setImageDrawable(null)
            RangeUtilsKt.setRenderEffectIfSupported(binding.ivBlurBackground, null)
            binding.ivBlurBackground.isVisible = false
        } else {
            binding.ivAvatar.background = null
            MediaPermissionHelper.loadCenterCropImageDefaults(
                this,
                peerAvatar,
                binding.ivAvatar,
                R.drawable.ic_head_default,
                0,
                16,
            )
            binding.ivBlurBackground.isVisible = true
            MediaPermissionHelper.quaternaryInstance.loadImageSafe(
                this,
                peerAvatar,
                binding.ivBlurBackground,
                R.drawable.img_conversation_wp,
                R.drawable.img_conversation_wp,
            )
        }

        binding.answerButton.setOnClickListener(IncomingCallClickListener(this, 0))
        binding.rejectButton.setOnClickListener(IncomingCallClickListener(this, 1))

        // Checks the phase already held by the view model. IDLE and OUTGOING_RINGING arm
        // finishOnEnded and try to close, IN_CALL only arms it, and INCOMING_RINGING or other
        // phases leave it off.
        when ((viewModel.callState.value as ImCallUiState).phase) {
            CallPhase.IDLE -> {
                finishOnEnded = true
                closeIncomingIfRemoteEnded()
            }

            CallPhase.IN_CALL -> {
                finishOnEnded = true
            }

            CallPhase.OUTGOING_RINGING -> {
                finishOnEnded = true
                closeIncomingIfRemoteEnded()
            }

            else -> Unit
        }
        if (!hasCheckedPermissionOnEnter) {
            hasCheckedPermissionOnEnter = true
            requestIncomingPermissionOnEnter()
        }
    }

    /**
     * If every permission for the call's media type is already held, the service is told at once.
     * Otherwise the shared launcher asks, and its callback re-applies state rather than answering,
     * because pendingAnswerAfterPermission is still false.
     */
    private fun requestIncomingPermissionOnEnter() {
        val isVideoCall =
            (viewModel.callState.value as ImCallUiState).initialMediaType == CallMediaType.VIDEO
        val scenario = MediaPermissionHelper.getCallScenario(isVideoCall)
        val hasAll = MediaPermissionHelper.hasPermissions(this, scenario)
        if (hasAll) {
            viewModel.imCallService.onIncomingCallPermissionsGranted()
            return
        }
        MediaPermissionHelper.requestCallPermission(
            this,
            isVideoCall,
            callPermissionLauncher,
            null,
            8,
        )
    }

    /**
     * This is the accept path: it answers at once when permissions are held, and otherwise sets
     * pendingAnswerAfterPermission so the launcher's grant callback answers.
     */
    private fun requestAnswerPermissionFlow() {
        val isVideoCall =
            (viewModel.callState.value as ImCallUiState).initialMediaType == CallMediaType.VIDEO
        val scenario = MediaPermissionHelper.getCallScenario(isVideoCall)
        val hasAll = MediaPermissionHelper.hasPermissions(this, scenario)
        if (hasAll) {
            answerAndNavigate()
        } else {
            pendingAnswerAfterPermission = true
            MediaPermissionHelper.requestCallPermission(
                this,
                isVideoCall,
                callPermissionLauncher,
                null,
                8,
            )
        }
    }

    /**
     * Registered as a field initializer, before the activity starts, as registerForActivityResult
     * requires; one launcher serves both the entry request and the answer request.
     */
    private val callPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            val isVideoCall =
                (viewModel.callState.value as ImCallUiState).initialMediaType == CallMediaType.VIDEO
            val scenario = MediaPermissionHelper.getCallScenario(isVideoCall)
            MediaPermissionHelper.handlePermissionResult(
                scenario,
                results,
                {
                    // On a grant, the screen answers if the request came from accept and otherwise
                    // refreshes from the current state; a denial shows the denied dialog.
                    if (pendingAnswerAfterPermission) {
                        answerAndNavigate()
                    } else {
                        applyCallState(viewModel.callState.value as ImCallUiState)
                    }
                },
                {
                    MediaPermissionHelper.showDeniedDialog(this, scenario, null, null, 12)
                },
            )
        }

    /**
     * Applies the current value right away and then collects; both collectors run in
     * lifecycleScope and stop when the activity is destroyed.
     */
    override fun initObserver() {
        applyCallState(viewModel.callState.value as ImCallUiState)
        lifecycleScope.launch {
            viewModel.callState.collect { state -> applyCallState(state as ImCallUiState) }
        }
        lifecycleScope.launch {
            // An ended event closes the screen without sending a reject and without counting as a
            // user rejection.
            viewModel.callEndedEvents.collect { closeIncomingScreen(userRejectedBySelf = false, sendReject = false) }
        }
    }

    /**
     * Dismisses the denied dialog once the permissions for this call's scenario are held, for
     * example after the user returns from system settings.
     */
    override fun onResume() {
        super.onResume()
        MediaPermissionHelper.dismissDialogIfGranted(
            this,
            MediaPermissionHelper.getCallScenario(
                (viewModel.callState.value as ImCallUiState).initialMediaType ==
                        CallMediaType.VIDEO
            ),
        )
    }

    /**
     * Closes without rejecting only when the user has neither answered nor rejected, the activity
     * is not finishing, and finishOnEnded is armed; if any check fails, the screen stays up.
     */
    private fun closeIncomingIfRemoteEnded() {
        if (userAnswered || userRejected) return
        if (isFinishing) return
        if (!finishOnEnded) return
        closeIncomingScreen(userRejectedBySelf = false, sendReject = false)
    }

    /**
     * If the screen is destroyed while the call is still ringing and the user never acted, the
     * call is rejected. The ringtone and call media are released on every destroy, including after
     * answering.
     */
    override fun onDestroy() {
        val phase = (viewModel.callState.value as ImCallUiState).phase
        if (!userAnswered && !userRejected && phase == CallPhase.INCOMING_RINGING) {
            viewModel.imCallService.rejectIncomingCall()
            MallSupport.dismissCallService(this)
        }
        viewModel.imCallService.stopRingtone()
        viewModel.imCallService.releaseCallMedia()
        super.onDestroy()
    }

    override fun isImmersionBarEnabled(): Boolean = false

    override fun isFitsSystemWindows(): Boolean = false

    override fun initData() = Unit

    companion object {
        /**
         * Static click entry points: accept goes through the permission check, and reject records
         * a user rejection and sends the reject to the service.
         */
        @JvmStatic fun onAcceptClick(a: ImIncomingCallActivity, v: View) = a.requestAnswerPermissionFlow()
        @JvmStatic fun onRejectClick(a: ImIncomingCallActivity, v: View) = a.closeIncomingScreen(userRejectedBySelf = true, sendReject = true)
    }
}
