/*
 * Runs a one-to-one call screen. It reads the peer and media details from the launching intent,
 * then starts an outgoing call or answers an incoming one once the runtime permissions are
 * granted, and redraws itself from every ImCallUiState that CallViewModel emits. renderState is
 * the central path: it chooses a voice or video layout, decides which of the full local preview,
 * the local PiP card and the remote host are visible, and schedules renderer rebinds after layout
 * changes, reconnects or camera toggles. The many "last..." fields cache what was last applied, so
 * repeated states do not rebind renderers or restart timers. The screen also enters system
 * picture-in-picture during in-call video, and on close it hangs up, releases surfaces once and
 * may open the peer's chat.
 */
package com.ixrivel.feature.im.publicspace.call

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.call.CallLayoutHelper
import app.call.CallViewModel
import app.call.CallActionClickListener
import app.call.beginOutgoingCall
import app.call.resolvedPeerAvatar
import app.call.startOutgoingCall
import app.call.ImCallActivityBase
import callscreen.LocalPreviewMode
import app.call2.CallErrorException
import app.call2.CallErrorReason
import app.call2.CallMediaState
import app.call2.CallMediaType
import app.call2.CallPhase
import app.call2.ImCallUiState
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.card.MaterialCardView
import com.ixrivel.core.model.AuthResult
import com.ixrivel.feature.im.shared.call.ImCallForegroundService
import app.mall.MallSupport
import com.ixrivel.service.im.protocol.ImP2pConversationIds
import app.location2.Logger2 as AppLogger
import app.location2.AppHelper as AppPrefs
import common.JsonHelper
import app.location2.MediaPermissionHelper
import app.location2.ToastHelper
import com.ixrivel.R
import app.ui.binding2.ActivityImCallBinding
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.chat.media.VoicePlaybackManager
import app.util3.AuthSession
import app.util3.StatusBarUtils
import app.util3.TextUtils2 as TextViewUtils
import app.util3.RangeUtilsKt.setRenderEffectIfSupported

@Route(path = "/im/call_activity")
class ImCallActivity : ImCallActivityBase() {

    /**
     * Local camera state seen on the previous render while the local PiP card was shown, or null
     * when the card was hidden. A change from false to true triggers one rebind of localPipView.
     */
    private var lastLocalVideoEnabledInPip: Boolean? = null

    /**
     * Whether the remote stream was both enabled and ready on the previous render that showed the
     * remote view, and null otherwise. A change forces a remote rebind in renderState. A true
     * value lets an unforced scheduleRemoteVideoRebind skip its work.
     */
    private var lastRemoteVideoEnabled: Boolean? = null

    /**
     * True when the previous render showed the in-call voice layout, so video surfaces are cleared
     * only on the first voice render and not on every one after it.
     */
    private var lastRenderedVoiceLayout: Boolean? = null

    /**
     * Previous peerSwitchedToVoice value, so the peer's switch to voice is handled once per
     * change.
     */
    private var lastPeerSwitchedToVoice: Boolean? = null

    /**
     * -1 means no epoch has been seen yet. A render rebinds video when state.videoRecoverEpoch is
     * positive and differs from this value: moving from 2 to 3 forces one rebind, and staying at 3
     * forces none.
     */
    private var lastVideoRecoverEpoch: Int = -1

    /**
     * Network quality from the previous render. It is used to detect the moment a state leaves
     * RECONNECTING_MEDIA.
     */
    private var lastNetworkQuality: CallMediaState? = null

    /**
     * Whether the previous render applied the PiP video layout. Null after leaving system PiP, so
     * the next PiP layout counts as just activated and rebinds its renderers.
     */
    private var lastVideoPipLayoutActive: Boolean? = null

    /**
     * Set by the callback that requestCallPermission receives in the outgoing flow. It routes the
     * shared launcher result to handleOutgoingPermissionResult and is cleared there.
     */
    var pendingOutgoingStart = false

    /**
     * Set in initData when the screen is launched to answer, and again when the answer flow asks
     * for permissions. It is cleared when the answer completes, when permission handling finishes,
     * or when the phase is no longer INCOMING_RINGING.
     */
    var pendingAnswerFromNotification = false

    /**
     * Becomes true once a ringing, connecting or in-call phase has been rendered. After that, an
     * IDLE state stops the render early unless an outgoing start is still bootstrapping.
     */
    var finishOnEnded = false

    /**
     * Set once by closeCallScreen. It stops renderState, pending layout callbacks and PiP entry,
     * and makes onDestroy drop the foreground service.
     */
    var isClosing = false

    /**
     * True from the call to startOutgoingCall until its callback runs, or until a ringing,
     * connecting or in-call phase is rendered. While it is true, an IDLE state of an outgoing
     * video launch still shows the video preview.
     */
    var outgoingCallBootstrapping = false

    /**
     * While true, renderState keeps whatever text tvNetworkHint already shows and keeps the hint
     * visible instead of recomputing it.
     */
    var holdingNetworkEndHint = false

    /**
     * Local copy of the system PiP state. It is updated from onPictureInPictureModeChanged and
     * syncPipModeFromSystem.
     */
    var isInPipMode = false

    /**
     * Fallback peer avatar. It starts as the intent value and is later replaced by
     * viewModel.resolvedPeerAvatar. effectivePeerAvatar uses it only when both the intent avatar
     * and the state avatar are blank.
     */
    var resolvedPeerAvatarUrl: String? = null

    /**
     * Guards ensureConnectedRenderersAttached so the three renderers are attached once per
     * outgoing session. It is reset by resetRendererAttachmentState.
     */
    private var connectedRenderersAttached = false

    /**
     * True once any renderer has been attached. While it is false, releasing surfaces is skipped
     * because none were set up.
     */
    private var videoRenderersEverInitialized = false

    /**
     * Makes releaseCallSurfaceViews run at most once between resets, because onStop and onDestroy
     * can both ask for it.
     */
    private var callSurfacesReleased = false

    /**
     * True when the local feed fills the screen and the remote feed sits in the small card. It is
     * restored from saved state, and forced false in system PiP or whenever the PiP card is
     * hidden.
     */
    private var isVideoSwapped = false

    /**
     * Swap value last pushed to configureVideoSurfaceLayers. Null forces the next applyVideoLayout
     * to reconfigure the layers and rebind.
     */
    private var lastAppliedVideoSwapped: Boolean? = null

    /**
     * Target last chosen by updateLocalVideoPreview. If the desired mode equals it, the update
     * returns early.
     */
    private var lastLocalPreviewMode: LocalPreviewMode? = null

    /**
     * Outgoing session id whose full-screen preview has already been bound. 0 means none has been
     * bound.
     */
    private var lastOutgoingPreviewBindSessionId = 0L

    /**
     * Camera state seen while the full outgoing preview was shown. A value of false followed by an
     * enabled camera triggers a rebind. Null while the preview is hidden.
     */
    private var lastLocalVideoEnabledInFull: Boolean? = null

    /**
     * Coroutine that animates the dots of the connecting label. It is null or cancelled when no
     * animation runs.
     */
    private var connectingAnimJob: Job? = null

    /**
     * Coroutine that ticks the call duration once a second.
     */
    private var durationJob: Job? = null

    /**
     * Start time the running timer counts from. A repeated start with the same connectedAtMs keeps
     * the running job.
     */
    private var durationTimerStartMs: Long? = null

    /**
     * Activity-scoped view model. Its callUiState value is cast to ImCallUiState everywhere in
     * this class.
     */
    val viewModel: CallViewModel by viewModels()

    // The launcher is shared; the pending flags tell which flow requested the permissions.
    private val callPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
            if (pendingOutgoingStart) {
                handleOutgoingPermissionResult(grantResults)
            } else if (pendingAnswerFromNotification) {
                handleAnswerPermissionResult(grantResults)
            }
        }

    /**
     * Defaults to true, so a launch without "callIsOutgoing" is treated as outgoing.
     */
    private val isOutgoingCall: Boolean
        get() = intent.getBooleanExtra("callIsOutgoing", true)

    /**
     * Read from the intent on every call, so it always reflects the launch media type, not later
     * downgrades.
     */
    private fun initialMediaTypeFromIntent(): CallMediaType =
        CallMediaType.fromValue(intent.getStringExtra("callMediaType"))

    /**
     * In call, the state alone decides, so a call that dropped to voice shows voice UI. Before
     * that, an active video state wins. Otherwise only a video launch shows video UI: always while
     * ringing or connecting, and in IDLE only for an outgoing call that is bootstrapping and has
     * not yet rendered an active phase. Example: outgoing video launch in IDLE with bootstrapping
     * true and finishOnEnded false gives true; once finishOnEnded is true the same state gives
     * false.
     */
    private fun isShowingVideoCallUi(state: ImCallUiState): Boolean {
        if (state.phase == CallPhase.IN_CALL) {
            return state.isVideoActive()
        }
        if (state.isVideoActive()) {
            return true
        }
        if (initialMediaTypeFromIntent() != CallMediaType.VIDEO) {
            return false
        }
        return when (state.phase) {
            CallPhase.IDLE -> isOutgoingCall && !finishOnEnded && outgoingCallBootstrapping
            CallPhase.INCOMING_RINGING,
            CallPhase.OUTGOING_RINGING,
            CallPhase.CONNECTING -> true
            else -> false
        }
    }

    /**
     * The PiP card wins over the full view. The attach, activate and rebind sequence is posted so
     * it runs after the pending layout, and only if the target is still visible then. The mode is
     * recorded before posting, so a target that turns out hidden is not retried until the mode
     * changes.
     */
    private fun updateLocalVideoPreview(showLocalFull: Boolean, showLocalPip: Boolean) {
        val desired = when {
            showLocalPip -> LocalPreviewMode.PIP
            showLocalFull -> LocalPreviewMode.FULL
            else -> null
        }
        if (desired == lastLocalPreviewMode) return
        lastLocalPreviewMode = desired
        val target = when (desired) {
            LocalPreviewMode.FULL -> binding.localVideoView
            LocalPreviewMode.PIP -> binding.localPipView
            null -> {
                lastLocalPreviewMode = null
                return
            }
        }
        // Order matters here: attach with the PiP flag, then activate, then rebind to the same
        // view.
        target.post {
            if (target.visibility == View.VISIBLE) {
                viewModel.attachLocalRenderer(target, desired == LocalPreviewMode.PIP)
                viewModel.activateLocalRenderer(target)
                viewModel.rebindLocalRenderer(target)
                videoRenderersEverInitialized = true
            }
        }
    }

    /**
     * Only in-call video UI lets a tap swap the two feeds.
     */
    private fun canSwapVideo(): Boolean {
        val state = viewModel.callUiState.value as ImCallUiState
        return isShowingVideoCallUi(state) && state.phase == CallPhase.IN_CALL
    }

    override fun isFitsSystemWindows(): Boolean = false

    override fun isImmersionBarEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        isVideoSwapped = savedInstanceState?.getBoolean(KEY_VIDEO_SWAPPED) ?: false
        super.onCreate(savedInstanceState)
        // When launched to answer an incoming call, the enter transition is suppressed.
        if (intent.getBooleanExtra(EXTRA_ANSWER_INCOMING, false)) {
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Sets colours and insets, keeps the screen awake over the lock screen, wires the buttons, and
     * picks one of four bootstrap layouts before any state arrives. It then loads the avatars and
     * renders the current state once.
     */
    override fun initView() {
        val msgScope = callMsgScope()
        StatusBarUtils.setStatusBarStyle(this, msgScope)
        // msgScope 1 selects one background colour, and any other value selects the other.
        val callBackground = ContextCompat.getColor(this, if (msgScope == 1) 2131099931 else 2131099932)
        window.decorView.setBackgroundColor(callBackground)
        binding.root.setBackgroundColor(callBackground)
        StatusBarUtils.applyInsetsListener(
            binding.root,
            mapOf(
                binding.tvDuration to 74,
                binding.tvNetworkHint to 96,
                binding.layoutTopPeer to 72,
                binding.layoutVideoTools to 72,
                binding.layoutVoiceCenter to 220
            ),
            mapOf(binding.layoutBottomControls to 80)
        )

        // Stops VoicePlaybackManager playback on entering the screen. onDestroy stops it again on
        // exit.
        VoicePlaybackManager.stop()
        // These three flags are cleared together in closeCallScreen.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        )

        // Each button gets a CallActionClickListener built with this activity and its own index.
        binding.btnHangup.setOnClickListener(CallActionClickListener(this, 0))

        // Back enters PiP when the call allows it and otherwise closes the screen.
        installBackEntersPipLikeHome()

        binding.btnMute.setOnClickListener(CallActionClickListener(this, 1))
        binding.btnSpeaker.setOnClickListener(CallActionClickListener(this, 2))
        binding.btnSwitchCamera.setOnClickListener(CallActionClickListener(this, 3))
        binding.btnToggleCamera.setOnClickListener(CallActionClickListener(this, 4))
        binding.btnSwitchVoice.setOnClickListener(CallActionClickListener(this, 5))

        val peerName = intent.getStringExtra("callPeerName").orEmpty()
        // A blank or whitespace-only avatar becomes null, so effectivePeerAvatar falls through to
        // the later sources.
        resolvedPeerAvatarUrl =
            intent.getStringExtra("callPeerAvatar")?.trim()?.ifEmpty { null }
        val initialAvatar = effectivePeerAvatar(viewModel.callUiState.value as ImCallUiState)
        val mediaType = CallMediaType.fromValue(intent.getStringExtra("callMediaType"))
        TextViewUtils.setTextOrHide(binding.tvPeerName, peerName)
        TextViewUtils.setTextOrHide(binding.tvTopPeerName, peerName)

        val answeringIncoming = intent.getBooleanExtra(EXTRA_ANSWER_INCOMING, false)
        // Not answering, and either outgoing or not video, gives a voice cover for AUDIO and the
        // outgoing video preview otherwise. Remaining cases give incoming video for VIDEO and
        // incoming audio otherwise. Example: an unanswered incoming video call has isOutgoing
        // false and type VIDEO, so it gets the incoming video preview. An unanswered incoming
        // audio call takes the first branch and gets the voice cover.
        if (!answeringIncoming && (isOutgoingCall || mediaType != CallMediaType.VIDEO)) {
            if (mediaType == CallMediaType.AUDIO) {
                bindVoiceCallCover(initialAvatar)
            } else {
                bootstrapOutgoingVideoPreview(initialAvatar)
            }
        } else if (mediaType == CallMediaType.VIDEO) {
            bootstrapIncomingVideoPreview()
        } else {
            bootstrapIncomingAudioPreview(initialAvatar)
        }
        loadPipAvatar(initialAvatar, binding.ivRemotePipAvatar)
        // The own avatar comes from the stored auth JSON. A blank or unparsable value yields "",
        // which shows the placeholder.
        val authJson = AppPrefs.prefs.getString("auth_result_json", "") ?: ""
        val authResult =
            if (authJson.isBlank()) {
                null
            } else {
                runCatching { JsonHelper.fromJsonClass(authJson, AuthResult::class.java) }.getOrNull()
            }
        val selfAvatar = authResult?.userInfo?.avatar ?: ""
        loadPipAvatar(selfAvatar, binding.ivLocalPipAvatar)
        // Taps on the local card and the remote host use indices 7 and 6.
        // updateVideoSwapPlaceholders decides which of them is clickable.
        binding.layoutLocalPip.setOnClickListener(CallActionClickListener(this, 7))
        binding.layoutRemoteHost.setOnClickListener(CallActionClickListener(this, 6))
        // A video launch attaches the local renderer to the full view before the first state,
        // which also marks the renderers as initialized for later release.
        if (initialMediaTypeFromIntent() == CallMediaType.VIDEO) {
            viewModel.attachLocalRenderer(binding.localVideoView, false)
            videoRenderersEverInitialized = true
        }
        // Renders the current value immediately, so the layout is right before the collectors in
        // initObserver start.
        renderState(viewModel.callUiState.value as ImCallUiState)
    }

    /**
     * A valid outgoing peer id begins the call and then checks permissions. An answer launch only
     * marks the answer as pending; initObserver performs it when ringing is seen.
     */
    override fun initData() {
        val peerUserId = intent.getLongExtra("callPeerUserId", 0L)
        val peerName = intent.getStringExtra("callPeerName")
        val peerAvatar = intent.getStringExtra("callPeerAvatar")
        val mediaType = CallMediaType.fromValue(intent.getStringExtra("callMediaType"))
        val isOutgoing = intent.getBooleanExtra("callIsOutgoing", true)
        val msgScope = intent.getIntExtra("msgScope", 0)
        if (isOutgoing && peerUserId > 0L) {
            viewModel.beginOutgoingCall()
            requestOutgoingPermissionAndStart(mediaType)
        } else if (intent.getBooleanExtra(EXTRA_ANSWER_INCOMING, false)) {
            pendingAnswerFromNotification = true
        }
    }

    /**
     * All collectors run in lifecycleScope. For an answer launch, one coroutine suspends until the
     * first INCOMING_RINGING state and answers only if the answer is still pending.
     */
    override fun initObserver() {
        if (intent.getBooleanExtra(EXTRA_ANSWER_INCOMING, false)) {
            lifecycleScope.launch {
                viewModel.callUiState.first { (it as ImCallUiState).phase == CallPhase.INCOMING_RINGING }
                if (pendingAnswerFromNotification) {
                    tryAnswerFromNotification()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.callUiState.collect { state -> renderState(state as ImCallUiState) }
        }
        lifecycleScope.launch {
            // Each new outgoing session id drops the renderer bookkeeping. The first value
            // collected also triggers one reset.
            viewModel.callUiState.map { (it as ImCallUiState).outgoingSessionId }.distinctUntilChanged().collect {
                resetRendererAttachmentState()
            }
        }
        lifecycleScope.launch {
            viewModel.callEndedEvents.collect { closeCallScreen() }
        }
        lifecycleScope.launch {
            // A late-resolved avatar forces a re-render, so covers and placeholders pick it up.
            viewModel.resolvedPeerAvatar.collect { url ->
                resolvedPeerAvatarUrl = url
                renderState(viewModel.callUiState.value as ImCallUiState)
            }
        }
    }

    /**
     * If the system left PiP while this activity was not told, controls are restored and the state
     * is rendered again.
     */
    override fun onResume() {
        super.onResume()
        if (syncPipModeFromSystem() && !isInPipMode) {
            restoreFullScreenControlsAfterPip()
            renderState(viewModel.callUiState.value as ImCallUiState)
        }
        // The permission scenario follows the state's initial media type.
        MediaPermissionHelper.dismissDialogIfGranted(
            this,
            MediaPermissionHelper.getCallScenario((viewModel.callUiState.value as ImCallUiState).initialMediaType == CallMediaType.VIDEO)
        )
    }

    /**
     * Entering PiP clears the swap, so the remote feed fills the PiP window, and lets
     * CallLayoutHelper lay it out. Leaving PiP restores the controls and renders on the next
     * frame, unless the screen is closing or PiP was re-entered meanwhile.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        this.isInPipMode = isInPictureInPictureMode
        if (isInPictureInPictureMode) {
            isVideoSwapped = false
            lastAppliedVideoSwapped = null
            CallLayoutHelper.applyCallLayout(binding, viewModel.callUiState.value as ImCallUiState)
            rebindRemoteVideoIfNeeded(viewModel.callUiState.value as ImCallUiState)
        } else {
            restoreFullScreenControlsAfterPip()
            binding.root.post {
                if (!isClosing && !isFinishing && !isInPipMode) {
                    renderState(viewModel.callUiState.value as ImCallUiState)
                }
            }
        }
    }

    /**
     * Pressing Home tries manual PiP entry. On API 31 and above, updatePipAutoEnterParams also
     * sets auto-entry for the same conditions.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        maybeEnterPictureInPicture()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate before the views are set up.
        outState.putBoolean(KEY_VIDEO_SWAPPED, isVideoSwapped)
    }

    /**
     * Surfaces are released here only when the screen is closing or finishing, so backgrounding a
     * live call keeps them.
     */
    override fun onStop() {
        if (isClosing || isFinishing) {
            releaseSurfacesAfterFocusHandoff()
        }
        super.onStop()
    }

    override fun onDestroy() {
        // Decided before any teardown. If the activity is destroyed without closeCallScreen while
        // the call is still active, the call service is kept.
        val keepForegroundService = !isClosing && viewModel.isCallActive()
        VoicePlaybackManager.stop()
        stopDurationTimer()
        stopConnectingAnimation()
        // Guarded by callSurfacesReleased, so it does nothing when onStop already released the
        // surfaces.
        releaseSurfacesAfterFocusHandoff()
        lastLocalPreviewMode = null
        lastOutgoingPreviewBindSessionId = 0L
        lastLocalVideoEnabledInFull = null
        lastLocalVideoEnabledInPip = null
        lastRemoteVideoEnabled = null
        lastRenderedVoiceLayout = null
        lastPeerSwitchedToVoice = null
        lastVideoRecoverEpoch = -1
        lastNetworkQuality = null
        lastAppliedVideoSwapped = null
        if (!keepForegroundService) {
            MallSupport.dismissCallService(this)
        }
        super.onDestroy()
    }

    /**
     * Priority is the intent avatar, then the state avatar, then the resolved one, all trimmed.
     * Example: intent " ", state "a" and resolved "b" give "a"; all three blank give "".
     */
    fun effectivePeerAvatar(state: ImCallUiState): String {
        val fromIntent = intent.getStringExtra("callPeerAvatar").orEmpty().trim()
        val fromState = state.peerAvatar.trim()
        val resolved = resolvedPeerAvatarUrl.orEmpty().trim()
        val preferred = fromIntent.ifBlank { fromState }
        return if (!preferred.isBlank()) preferred else resolved
    }

    /**
     * The order of the bringChildToFront calls stacks the blur image above the scrim and the
     * centre content and controls above both.
     */
    private fun bootstrapIncomingAudioPreview(peerAvatar: String) {
        binding.viewVoiceScrim.visibility = View.VISIBLE
        binding.layoutVoiceCenter.visibility = View.VISIBLE
        binding.layoutBottomControls.visibility = View.VISIBLE
        bindVoiceCallCover(peerAvatar)
        binding.root.bringChildToFront(binding.viewVoiceScrim)
        binding.root.bringChildToFront(binding.ivBlurBackground)
        binding.root.bringChildToFront(binding.layoutVoiceCenter)
        binding.root.bringChildToFront(binding.layoutBottomControls)
    }

    /**
     * Shows the remote host and the local card before any state arrives, with the gradient below
     * them.
     */
    private fun bootstrapIncomingVideoPreview() {
        clearVoiceBlurBackground()
        binding.viewVoiceScrim.visibility = View.GONE
        binding.viewVideoGradient.visibility = View.VISIBLE
        binding.layoutVideoTools.visibility = View.VISIBLE
        binding.layoutTopPeer.visibility = View.GONE
        binding.layoutVoiceCenter.visibility = View.GONE
        binding.layoutLocalPip.visibility = View.VISIBLE
        binding.layoutRemoteHost.visibility = View.VISIBLE
        binding.layoutBottomControls.visibility = View.VISIBLE
        binding.localPipView.visibility = View.VISIBLE
        binding.remoteVideoView.visibility = View.VISIBLE
        binding.root.bringChildToFront(binding.viewVideoGradient)
        binding.root.bringChildToFront(binding.layoutRemoteHost)
        binding.root.bringChildToFront(binding.layoutLocalPip)
        binding.root.bringChildToFront(binding.layoutVideoTools)
        binding.root.bringChildToFront(binding.layoutBottomControls)
    }

    /**
     * Hides the voice views and loads the top avatar for any caller. The video views are shown
     * only for outgoing calls; an incoming launch reaches this method only when its media type is
     * neither AUDIO nor VIDEO.
     */
    private fun bootstrapOutgoingVideoPreview(peerAvatar: String) {
        clearVoiceBlurBackground()
        binding.viewVoiceScrim.visibility = View.GONE
        binding.layoutVoiceCenter.visibility = View.GONE
        loadCallCenterAvatar(peerAvatar, binding.ivTopAvatar)
        if (!isOutgoingCall) return
        binding.viewVideoGradient.visibility = View.VISIBLE
        binding.layoutVideoTools.visibility = View.VISIBLE
        binding.layoutTopPeer.visibility = View.VISIBLE
        binding.localVideoView.visibility = View.VISIBLE
        binding.root.bringChildToFront(binding.viewVideoGradient)
        binding.root.bringChildToFront(binding.localVideoView)
        binding.root.bringChildToFront(binding.layoutTopPeer)
        binding.root.bringChildToFront(binding.layoutVideoTools)
        binding.root.bringChildToFront(binding.layoutBottomControls)
    }

    /**
     * If the permissions are already held, the call starts at once. Otherwise the callback passed
     * to requestCallPermission sets pendingOutgoingStart, which routes the launcher result back
     * here.
     */
    private fun requestOutgoingPermissionAndStart(mediaType: CallMediaType) {
        val withVideo = mediaType == CallMediaType.VIDEO
        if (MediaPermissionHelper.hasPermissions(this, MediaPermissionHelper.getCallScenario(withVideo))) {
            startOutgoingCallFromIntent()
            return
        }
        MediaPermissionHelper.requestCallPermission(
            this,
            withVideo,
            callPermissionLauncher,
            { pendingOutgoingStart = true },
            0
        )
    }

    /**
     * Clears the flag first, so a later result goes to neither handler. Granted starts the call;
     * denied shows the dialog and closes.
     */
    private fun handleOutgoingPermissionResult(grantResults: Map<String, Boolean>) {
        pendingOutgoingStart = false
        val withVideo = initialMediaTypeFromIntent() == CallMediaType.VIDEO
        MediaPermissionHelper.handlePermissionResult(
            MediaPermissionHelper.getCallScenario(withVideo),
            grantResults,
            { startOutgoingCallFromIntent() },
            {
                MediaPermissionHelper.showDeniedDialog(this, MediaPermissionHelper.getCallScenario(withVideo), null, null, 12)
                closeCallScreen()
            }
        )
    }

    /**
     * Uses the state's initial media type rather than the intent's. When granted, the service is
     * told about the permissions before the call is answered.
     */
    private fun handleAnswerPermissionResult(grantResults: Map<String, Boolean>) {
        val withVideo = (viewModel.callUiState.value as ImCallUiState).initialMediaType == CallMediaType.VIDEO
        pendingAnswerFromNotification = false
        MediaPermissionHelper.handlePermissionResult(
            MediaPermissionHelper.getCallScenario(withVideo),
            grantResults,
            {
                viewModel.imCallService.onIncomingCallPermissionsGranted()
                completeAnswerFromNotification()
            },
            {
                MediaPermissionHelper.showDeniedDialog(this, MediaPermissionHelper.getCallScenario(withVideo), null, null, 12)
                closeCallScreen()
            }
        )
    }

    /**
     * If the phase has moved past INCOMING_RINGING, for example because the caller hung up, the
     * pending answer is dropped and nothing happens.
     */
    fun tryAnswerFromNotification() {
        val state = viewModel.callUiState.value as ImCallUiState
        if (state.phase != CallPhase.INCOMING_RINGING) {
            pendingAnswerFromNotification = false
            return
        }
        val withVideo = state.initialMediaType == CallMediaType.VIDEO
        if (MediaPermissionHelper.hasPermissions(this, MediaPermissionHelper.getCallScenario(withVideo))) {
            viewModel.imCallService.onIncomingCallPermissionsGranted()
            completeAnswerFromNotification()
            return
        }
        MediaPermissionHelper.requestCallPermission(
            this,
            withVideo,
            callPermissionLauncher,
            { pendingAnswerFromNotification = true },
            0
        )
    }

    /**
     * Does nothing without a positive peer id. The bootstrapping flag keeps the video preview
     * visible in IDLE until the callback clears it and renders again.
     */
    fun startOutgoingCallFromIntent() {
        val peerUserId = intent.getLongExtra("callPeerUserId", 0L)
        if (peerUserId <= 0L) return
        val peerName = intent.getStringExtra("callPeerName").orEmpty()
        val peerAvatar = intent.getStringExtra("callPeerAvatar")
        val mediaType = CallMediaType.fromValue(intent.getStringExtra("callMediaType"))
        val msgScope = intent.getIntExtra("msgScope", 0)
        outgoingCallBootstrapping = true
        viewModel.startOutgoingCall(peerUserId, peerName, peerAvatar, mediaType, msgScope) { result ->
            outgoingCallBootstrapping = false
            renderState(viewModel.callUiState.value as ImCallUiState)
            // A failed start toasts its reason (when it has one of these) and closes the screen, as
            // ActionDispatcher case 7 does.
            result.exceptionOrNull()?.let { error ->
                when ((error as? CallErrorException)?.reason) {
                    CallErrorReason.INSUFFICIENT_BALANCE -> R.string.call_error_insufficient_coins
                    CallErrorReason.FEE_CONFIGURATION_INVALID -> R.string.call_error_fee_config
                    CallErrorReason.SESSION_REJECTED -> R.string.call_error_session_rejected
                    CallErrorReason.CALL_ALREADY_ENDED -> R.string.call_error_call_already_ended
                    else -> null
                }?.let { ToastHelper.showMessage(this, getString(it)) }
                // Finishes directly, not through closeCallScreen, so no hang-up, service dismissal
                // or chat navigation runs here.
                if (!isFinishing) finish()
            }
        }
    }

    /**
     * Clears the pending flag, answers through the service, dismisses the call service and redraws
     * from the current state.
     */
    fun completeAnswerFromNotification() {
        pendingAnswerFromNotification = false
        viewModel.imCallService.answerIncomingCall()
        MallSupport.dismissCallService(this)
        renderState(viewModel.callUiState.value as ImCallUiState)
    }

    /**
     * Runs once, guarded by isClosing. Hang-up happens only for an active call, and a failure
     * while detaching renderers is ignored. The root view is hidden at once so no stale frame
     * shows during finish. The peer chat opens unless the call came from the chat.
     */
    fun closeCallScreen() {
        if (isClosing || isFinishing) return
        isClosing = true
        outgoingCallBootstrapping = false

        MallSupport.dismissCallService(this)
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        )

        if (viewModel.isCallActive()) {
            viewModel.imCallService.hangUp()
        }
        runCatching { viewModel.imCallService.detachRenderers() }

        binding.root.alpha = 0f
        binding.root.visibility = View.GONE

        if (!intent.getBooleanExtra(EXTRA_LAUNCHED_FROM_CHAT, false)) {
            openPeerChatIfNeeded()
        }

        if (!isFinishing) {
            finish()
            // Called after finish, so finishing plays no transition.
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Returns true only when the system accepted PiP. It requires API 26, the PiP feature and an
     * in-call video UI that has not switched to voice. Any exception from
     * enterPictureInPictureMode counts as not entered.
     */
    fun maybeEnterPictureInPicture(): Boolean {
        if (isInPipMode || isClosing || isFinishing) return false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
            !packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        ) {
            return false
        }
        val state = viewModel.callUiState.value as ImCallUiState
        val showingVideoCallUi = isShowingVideoCallUi(state)
        if (state.phase != CallPhase.IN_CALL || !showingVideoCallUi || state.switchedToVoice) {
            return false
        }
        val builder = PictureInPictureParams.Builder().setAspectRatio(CallLayoutHelper.PIP_ASPECT_RATIO)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Manual entry passes params with auto-entry off. Each later render sets auto-entry
            // again through updatePipAutoEnterParams.
            builder.setAutoEnterEnabled(false)
        }
        val params = builder.build()
        return runCatching { enterPictureInPictureMode(params) }.getOrDefault(false)
    }

    /**
     * Runs on every non-closing render, so auto-entry on API 31 and above follows the same rule as
     * manual entry.
     */
    private fun updatePipAutoEnterParams(state: ImCallUiState) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) return
        val showingVideoCallUi = isShowingVideoCallUi(state)
        val autoEnter = state.phase == CallPhase.IN_CALL && showingVideoCallUi && !state.switchedToVoice
        val params = PictureInPictureParams.Builder()
            .setAspectRatio(CallLayoutHelper.PIP_ASPECT_RATIO)
            .setAutoEnterEnabled(autoEnter)
            .build()
        setPictureInPictureParams(params)
    }

    /**
     * Returns true only when the local flag had to change to match the system.
     */
    private fun syncPipModeFromSystem(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val inPictureInPictureMode = isInPictureInPictureMode
        if (isInPipMode == inPictureInPictureMode) return false
        isInPipMode = inPictureInPictureMode
        return true
    }

    private fun installBackEntersPipLikeHome() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (maybeEnterPictureInPicture()) {
                        return
                    }
                    closeCallScreen()
                }
            }
        )
    }

    private fun callMsgScope(): Int = intent.getIntExtra("msgScope", 0)

    /**
     * Builds the one-to-one conversation id from both user ids and skips navigation when it is
     * blank. CLEAR_TOP with SINGLE_TOP reuses a chat activity already in the task instead of
     * stacking a new one.
     */
    private fun openPeerChatIfNeeded() {
        val peerUserId = intent.getLongExtra("callPeerUserId", 0L)
        if (peerUserId <= 0L) return
        val selfUserId = AuthSession.getUserId()
        val conversationId = ImP2pConversationIds.build(selfUserId, peerUserId)
        if (conversationId.isBlank()) return
        val msgScope = callMsgScope()
        val path =
            if (msgScope == 1) {
                "/im/private_space_chat_detail_activity"
            } else {
                "/im/chat_detail_activity"
            }
        ARouter.getInstance().build(path)
            .withString("conversationId", conversationId)
            .withInt("conversationType", 0)
            .withString("userName", intent.getStringExtra("callPeerName").orEmpty())
            .withString("userAvatar", intent.getStringExtra("callPeerAvatar").orEmpty())
            .withInt("msgScope", msgScope)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation(this)
    }

    /**
     * Ignored unless video is active. One message is shown when the camera is off, and another
     * when the service reports that the switch failed.
     */
    private fun onSwitchCameraClicked() {
        val state = viewModel.callUiState.value as ImCallUiState
        if (!state.isVideoActive()) return
        if (!state.localVideoEnabled) {
            ToastHelper.showMessage(this, getString(2131952384))
        } else if (!viewModel.imCallService.switchCamera()) {
            ToastHelper.showMessage(this, getString(2131952385))
        }
    }

    /**
     * Clearing lastAppliedVideoSwapped forces applyVideoLayout to reconfigure the layers and
     * rebind. showLocalPip is recomputed as in renderState. When the local camera is off, its
     * cover is sized for full screen exactly when the local feed is now the full-screen one.
     */
    private fun setVideoSwapped(swapped: Boolean) {
        if (isVideoSwapped == swapped) return
        isVideoSwapped = swapped
        lastAppliedVideoSwapped = null
        applyVideoLayout(swapped, true)
        val state = viewModel.callUiState.value as ImCallUiState
        val showingVideoCallUi = isShowingVideoCallUi(state)
        val connecting = state.phase == CallPhase.CONNECTING
        val inCall = state.phase == CallPhase.IN_CALL
        val showCallTimeline = inCall || connecting
        val connectingPip = showingVideoCallUi && connecting && (!isOutgoingCall || showCallTimeline)
        val showLocalPip = showingVideoCallUi && (inCall || connectingPip)
        if (showLocalPip && !state.localVideoEnabled) {
            updateLocalPipCameraOff(true, swapped)
        }
        val peerAvatar = effectivePeerAvatar(state)
        updateVideoSwapPlaceholders(!showingVideoCallUi, showLocalPip, state.remoteVideoEnabled, peerAvatar)
    }

    /**
     * Swapped means the local card fills the screen and the remote host becomes the small card;
     * otherwise the roles are reversed. The service hears about layering only when the swap value
     * differs from the last one sent. Renderers are rebound on that change or on request.
     */
    private fun applyVideoLayout(swapped: Boolean, rebindRenderers: Boolean = false) {
        val pipRadius = resources.getDimension(2131165711)
        if (swapped) {
            applyFullScreenVideoLayout(binding.layoutLocalPip, 0f)
            applyPipVideoLayout(binding.layoutRemoteHost, pipRadius)
        } else {
            applyFullScreenVideoLayout(binding.layoutRemoteHost, 0f)
            applyPipVideoLayout(binding.layoutLocalPip, pipRadius)
        }
        applyPipRoundedClip(swapped, pipRadius)
        ensureVideoOverlayZOrder(swapped)
        val swapChanged = lastAppliedVideoSwapped != swapped
        if (swapChanged) {
            lastAppliedVideoSwapped = swapped
            viewModel.imCallService.configureVideoSurfaceLayers(
                binding.localPipView,
                binding.remoteVideoView,
                swapped
            )
        }
        if (swapChanged || rebindRenderers) {
            rebindVideoRenderersAfterLayoutChange(swapped)
        }
    }

    /**
     * Fills the parent and zeroes elevation, background colour and stroke, so the card shows no
     * frame behind the video.
     */
    private fun applyFullScreenVideoLayout(view: View, cornerRadius: Float) {
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.NO_GRAVITY
        params.marginStart = 0
        params.topMargin = 0
        view.layoutParams = params
        if (view is MaterialCardView) {
            view.radius = cornerRadius
            view.cardElevation = 0f
            view.setCardBackgroundColor(0)
            view.strokeWidth = 0
        }
    }

    /**
     * The size comes from dimension resources. The card is placed at the top start, 14dp from the
     * edge and below the system bar.
     */
    private fun applyPipVideoLayout(view: View, cornerRadius: Float) {
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.width = resources.getDimensionPixelSize(2131165712)
        params.height = resources.getDimensionPixelSize(2131165710)
        params.gravity = Gravity.TOP or Gravity.START
        params.marginStart = dp(14)
        params.topMargin = pipTopMarginPx()
        view.layoutParams = params
        if (view is MaterialCardView) {
            view.radius = cornerRadius
            view.cardElevation = resources.getDimension(2131165709)
            view.setCardBackgroundColor(0)
            view.strokeWidth = 0
        }
    }

    /**
     * Acts on the card's first child only when that child is a FrameLayout. The outline reads the
     * view size when it is requested, so it follows later resizes.
     */
    private fun applyHostRoundedClip(card: MaterialCardView, clip: Boolean, radiusPx: Float) {
        val host = card.getChildAt(0) as? FrameLayout ?: return
        if (clip && radiusPx > 0f) {
            host.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
                }
            }
            host.clipToOutline = true
        } else {
            host.clipToOutline = false
            host.outlineProvider = ViewOutlineProvider.BACKGROUND
        }
    }

    /**
     * Only the host currently acting as the small card gets rounded corners, and the renderer
     * margins are zeroed in both hosts.
     */
    private fun applyPipRoundedClip(swapped: Boolean, radiusPx: Float) {
        applyHostRoundedClip(binding.layoutLocalPip, !swapped, radiusPx)
        applyHostRoundedClip(binding.layoutRemoteHost, swapped, radiusPx)
        resetRendererMargins(binding.localPipView)
        resetRendererMargins(binding.remoteVideoView)
    }

    private fun resetRendererMargins(renderer: View) {
        val params = renderer.layoutParams as FrameLayout.LayoutParams
        params.marginStart = 0
        params.marginEnd = 0
        params.topMargin = 0
        params.bottomMargin = 0
        renderer.layoutParams = params
    }

    /**
     * 72dp plus the system-bar top inset, or plus 0 before insets exist. Example: density 3.0 and
     * an inset of 96px give 216 + 96 = 312px.
     */
    private fun pipTopMarginPx(): Int {
        val systemBarTop =
            ViewCompat.getRootWindowInsets(binding.root)
                ?.getInsets(WindowInsetsCompat.Type.systemBars())
                ?.top ?: 0
        return dp(72) + systemBarTop
    }

    /**
     * Truncates toward zero: 14dp at density 2.625 is 36.75, which becomes 36px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    /**
     * Each bringChildToFront puts a view above all earlier ones, so the controls end on top. The
     * small card is raised again after both hosts so it sits above the full-screen one.
     */
    private fun ensureVideoOverlayZOrder(swapped: Boolean) {
        val pipHost = if (swapped) binding.layoutRemoteHost else binding.layoutLocalPip
        binding.root.bringChildToFront(binding.viewVideoGradient)
        if (binding.localVideoView.visibility == View.VISIBLE) {
            binding.root.bringChildToFront(binding.localVideoView)
        }
        if (binding.ivBlurBackground.visibility == View.VISIBLE) {
            binding.root.bringChildToFront(binding.ivBlurBackground)
        }
        binding.root.bringChildToFront(binding.layoutRemoteHost)
        binding.root.bringChildToFront(binding.layoutLocalPip)
        binding.root.bringChildToFront(pipHost)
        binding.root.bringChildToFront(binding.layoutTopPeer)
        binding.root.bringChildToFront(binding.tvDuration)
        binding.root.bringChildToFront(binding.tvNetworkHint)
        binding.root.bringChildToFront(binding.layoutVoiceCenter)
        binding.root.bringChildToFront(binding.layoutVideoTools)
        binding.root.bringChildToFront(binding.layoutBottomControls)
    }

    /**
     * Stacking for the in-call voice layout, with the controls last and therefore on top.
     */
    private fun ensureVoiceOverlayZOrder() {
        binding.root.bringChildToFront(binding.viewVoiceScrim)
        if (binding.ivBlurBackground.visibility == View.VISIBLE) {
            binding.root.bringChildToFront(binding.ivBlurBackground)
        }
        binding.root.bringChildToFront(binding.layoutVoiceCenter)
        binding.root.bringChildToFront(binding.tvDuration)
        binding.root.bringChildToFront(binding.tvNetworkHint)
        binding.root.bringChildToFront(binding.layoutBottomControls)
    }

    /**
     * Nulling both caches makes the next render reapply the layout and rebind renderers.
     */
    private fun restoreFullScreenControlsAfterPip() {
        lastVideoPipLayoutActive = null
        lastAppliedVideoSwapped = null
        binding.layoutBottomControls.visibility = View.VISIBLE
        binding.layoutVideoTools.visibility = View.VISIBLE
        binding.tvDuration.visibility = View.VISIBLE
        binding.root.bringChildToFront(binding.layoutVideoTools)
        binding.root.bringChildToFront(binding.tvDuration)
        binding.root.bringChildToFront(binding.tvNetworkHint)
        binding.root.bringChildToFront(binding.layoutBottomControls)
    }

    /**
     * A one-shot global layout listener removes itself on first call. It skips the rebind if the
     * screen is closing or a newer swap was applied meanwhile. requestLayout ensures that a layout
     * pass happens.
     */
    private fun rebindVideoRenderersAfterLayoutChange(swapped: Boolean) {
        val pipHost = if (swapped) binding.layoutRemoteHost else binding.layoutLocalPip
        pipHost.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    pipHost.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (isClosing || lastAppliedVideoSwapped != swapped) return
                    scheduleRemoteVideoRebind(true)
                    if (binding.localPipView.visibility == View.VISIBLE) {
                        viewModel.rebindLocalRenderer(binding.localPipView)
                    }
                }
            }
        )
        pipHost.requestLayout()
    }

    /**
     * Attaches the full local view, the local card and the remote view once per session.
     */
    private fun ensureConnectedRenderersAttached() {
        if (connectedRenderersAttached) return
        connectedRenderersAttached = true
        viewModel.attachLocalRenderer(binding.localVideoView, false)
        viewModel.attachLocalRenderer(binding.localPipView, false)
        viewModel.imCallService.attachRemoteRenderer(binding.remoteVideoView)
        videoRenderersEverInitialized = true
    }

    /**
     * Binds when a new positive session id appears or the camera was just turned back on. Example:
     * session 5 with the camera on binds and records 5; the next render does nothing; camera off
     * stores false; camera on again binds once more. A hidden preview resets the cache to null.
     */
    private fun ensureOutgoingFullPreview(state: ImCallUiState, showLocalFull: Boolean) {
        if (showLocalFull && state.localVideoEnabled) {
            val cameraJustEnabled = lastLocalVideoEnabledInFull == false
            val sessionId = state.outgoingSessionId
            val needsBind =
                (sessionId > 0L && sessionId != lastOutgoingPreviewBindSessionId) || cameraJustEnabled
            lastLocalVideoEnabledInFull = state.localVideoEnabled
            if (!needsBind) return
            if (sessionId > 0L) {
                lastOutgoingPreviewBindSessionId = sessionId
            }
            binding.localVideoView.post {
                if (binding.localVideoView.visibility == View.VISIBLE) {
                    viewModel.attachLocalRenderer(binding.localVideoView, false)
                    viewModel.activateLocalRenderer(binding.localVideoView)
                    viewModel.rebindLocalRenderer(binding.localVideoView)
                    videoRenderersEverInitialized = true
                }
            }
            return
        }
        if (!showLocalFull) {
            lastLocalVideoEnabledInFull = null
        } else {
            lastLocalVideoEnabledInFull = false
        }
    }

    /**
     * Posted so the rebind runs after the pending layout, and only if the remote view is still
     * visible.
     */
    private fun rebindRemoteVideoIfNeeded(state: ImCallUiState) {
        if (!state.remoteVideoEnabled) return
        binding.remoteVideoView.post {
            if (binding.remoteVideoView.visibility == View.VISIBLE) {
                viewModel.imCallService.rebindRemoteRenderer(binding.remoteVideoView)
            }
        }
    }

    /**
     * An unforced call skips when the remote feed is ready and was already seen active. Every call
     * site in this class passes true.
     */
    private fun scheduleRemoteVideoRebind(force: Boolean) {
        val state = viewModel.callUiState.value as ImCallUiState
        if (!state.remoteVideoEnabled) return
        if (!force && state.remoteVideoReady && lastRemoteVideoEnabled == true) return
        binding.remoteVideoView.post {
            if (binding.remoteVideoView.visibility == View.VISIBLE) {
                viewModel.imCallService.rebindRemoteRenderer(binding.remoteVideoView)
            }
        }
    }

    private fun clearRemoteVideoSurface() {
        // A failing clear is ignored so rendering continues.
        runCatching { binding.remoteVideoView.clearImage() }
    }

    private fun clearVideoSurfacesForVoiceLayout() {
        runCatching { binding.remoteVideoView.clearImage() }
        runCatching { binding.localPipView.clearImage() }
        runCatching { binding.localVideoView.clearImage() }
    }

    /**
     * Each view is released in its own runCatching, so one failure does not stop the others.
     */
    private fun releaseCallSurfaceViews() {
        runCatching { binding.localVideoView.release() }
        runCatching { binding.localPipView.release() }
        runCatching { binding.remoteVideoView.release() }
    }

    /**
     * Marks the surfaces released even when no renderer was ever set up, so later calls return at
     * once.
     */
    private fun releaseSurfacesAfterFocusHandoff() {
        if (callSurfacesReleased) return
        callSurfacesReleased = true
        if (!videoRenderersEverInitialized) return
        releaseCallSurfaceViews()
    }

    /**
     * Runs on every new outgoing session id. It releases the surfaces only when they were set up
     * and not yet released, then clears the flag so the next release works again.
     */
    fun resetRendererAttachmentState() {
        connectedRenderersAttached = false
        lastLocalPreviewMode = null
        lastOutgoingPreviewBindSessionId = 0L
        lastLocalVideoEnabledInFull = null
        if (videoRenderersEverInitialized && !callSurfacesReleased) {
            releaseCallSurfaceViews()
        }
        callSurfacesReleased = false
    }

    /**
     * Clears the image, the render effect and the visibility together.
     */
    private fun clearVoiceBlurBackground() {
        binding.ivBlurBackground.setImageDrawable(null)
        setRenderEffectIfSupported(binding.ivBlurBackground, null)
        binding.ivBlurBackground.visibility = View.GONE
    }

    /**
     * A blank URL clears the blur instead of loading a placeholder.
     */
    private fun bindVoiceBlurBackground(url: String) {
        if (url.isBlank()) {
            clearVoiceBlurBackground()
            return
        }
        binding.ivBlurBackground.visibility = View.VISIBLE
        MediaPermissionHelper.quaternaryInstance.loadImageSafe(this, url, binding.ivBlurBackground, 2131231186, 2131231186)
    }

    private fun bindVoiceCallCover(peerAvatar: String) {
        bindVoiceBlurBackground(peerAvatar)
        loadCallCenterAvatar(peerAvatar, binding.ivCenterAvatar)
        loadCallCenterAvatar(peerAvatar, binding.ivTopAvatar)
    }

    /**
     * A blank URL shows the placeholder background. Otherwise the background is cleared before
     * loading, so the placeholder does not show behind the image.
     */
    private fun loadCallCenterAvatar(url: String, target: ImageView) {
        if (url.isBlank()) {
            target.setImageDrawable(null)
            target.setBackgroundResource(2131231184)
            return
        }
        target.background = null
        MediaPermissionHelper.loadCenterCropImage(this, url, target, 2131231184, 0, false)
    }

    private fun loadPipAvatar(url: String, target: ImageView) {
        if (url.isBlank()) {
            target.setImageDrawable(null)
            target.setBackgroundResource(2131231184)
            return
        }
        target.background = null
        MediaPermissionHelper.loadCenterCropImage(this, url, target, 2131231184, 0, false)
    }

    /**
     * When swapped, the local cover fills the screen, so both its background and the avatar size
     * switch to the full-screen variants. The auth JSON is parsed again on each show.
     */
    private fun updateLocalPipCameraOff(show: Boolean, fullscreen: Boolean) {
        binding.layoutLocalPipCameraOff.visibility = if (show) View.VISIBLE else View.GONE
        binding.layoutLocalPipCameraOff.setBackgroundResource(if (fullscreen) 2131231186 else 2131231185)
        updatePipCameraOffAvatarSize(binding.ivLocalPipAvatar, fullscreen)
        if (show) {
            val authJson = AppPrefs.prefs.getString("auth_result_json", "") ?: ""
            val authResult =
                if (authJson.isBlank()) {
                    null
                } else {
                    runCatching { JsonHelper.fromJsonClass(authJson, AuthResult::class.java) }.getOrNull()
                }
            val selfAvatar = authResult?.userInfo?.avatar ?: ""
            loadPipAvatar(selfAvatar, binding.ivLocalPipAvatar)
        }
    }

    private fun updatePipCameraOffAvatarSize(imageView: ImageView, fullscreen: Boolean) {
        val size = resources.getDimensionPixelSize(if (fullscreen) 2131165713 else 2131165708)
        val params = imageView.layoutParams as FrameLayout.LayoutParams
        params.width = size
        params.height = size
        imageView.layoutParams = params
    }

    /**
     * The blur shows for a voice layout with an avatar, or when the remote camera is off while the
     * remote feed fills the screen. The remote camera-off cover shows only when the remote feed is
     * the small card. Only the small card is clickable. Example: showLocalPip true, remote camera
     * off, not swapped: blur with the peer avatar, local card clickable.
     */
    private fun updateVideoSwapPlaceholders(
        isVoiceLayout: Boolean,
        showLocalPip: Boolean,
        remoteCameraOn: Boolean,
        peerAvatar: String
    ) {
        val showVoiceBlur = isVoiceLayout && !peerAvatar.isBlank()
        val showRemoteOffBlur = showLocalPip && !remoteCameraOn && !isVideoSwapped
        binding.ivBlurBackground.visibility =
            if (showVoiceBlur || showRemoteOffBlur) View.VISIBLE else View.GONE
        if (showVoiceBlur) {
            bindVoiceBlurBackground(peerAvatar)
            loadCallCenterAvatar(peerAvatar, binding.ivCenterAvatar)
        } else if (showRemoteOffBlur && !peerAvatar.isBlank()) {
            bindVoiceBlurBackground(peerAvatar)
        } else if (binding.ivBlurBackground.visibility != View.VISIBLE) {
            clearVoiceBlurBackground()
        }
        val showRemotePipCameraOff = showLocalPip && !remoteCameraOn && isVideoSwapped
        binding.layoutRemotePipCameraOff.visibility =
            if (showRemotePipCameraOff) View.VISIBLE else View.GONE
        if (showRemotePipCameraOff) {
            loadPipAvatar(peerAvatar, binding.ivRemotePipAvatar)
        }
        binding.layoutLocalPip.isClickable = showLocalPip && !isVideoSwapped
        binding.layoutRemoteHost.isClickable = showLocalPip && isVideoSwapped
    }

    /**
     * A running animation is kept. The label cycles through the base text plus zero to three dots
     * every 500 ms.
     */
    private fun startConnectingAnimation() {
        if (connectingAnimJob?.isActive == true) return
        stopConnectingAnimation()
        val baseText = getString(2131952376)
        val widestText = baseText + "..."
        connectingAnimJob = lifecycleScope.launch {
            // Reserve the width of the longest frame so the label does not jump.
            binding.tvDuration.minWidth = binding.tvDuration.paint.measureText(widestText).toInt()
            var dotCount = 0
            while (isActive) {
                binding.tvDuration.text = baseText + ".".repeat(dotCount)
                dotCount = (dotCount + 1) % 4
                delay(500L)
            }
        }
    }

    private fun stopConnectingAnimation() {
        connectingAnimJob?.cancel()
        connectingAnimJob = null
    }

    /**
     * A zero or negative start is ignored. A running timer with the same start is kept. Otherwise
     * the connecting animation stops and the timer restarts.
     */
    private fun startDurationTimer(startMs: Long) {
        if (startMs <= 0L) return
        val runningJob = durationJob
        if (runningJob != null && runningJob.isActive && durationTimerStartMs == startMs) return
        stopDurationTimer()
        stopConnectingAnimation()
        durationTimerStartMs = startMs
        durationJob = lifecycleScope.launch {
            while (isActive) {
                // Clamped at zero when the clock reads earlier than the start time.
                val elapsedSec = ((System.currentTimeMillis() - startMs) / 1000L).coerceAtLeast(0L)
                // Minutes are not wrapped: 3725 s shows "62:05".
                binding.tvDuration.text =
                    String.format(Locale.US, "%02d:%02d", elapsedSec / 60, elapsedSec % 60)
                delay(1000L)
            }
        }
    }

    private fun stopDurationTimer() {
        durationJob?.cancel()
        durationJob = null
        durationTimerStartMs = null
    }

    /**
     * Does nothing once closing. It syncs the PiP state and the auto-entry params first, then lays
     * out either the PiP window or the full screen.
     */
    fun renderState(state: ImCallUiState) {
        if (isClosing) return
        syncPipModeFromSystem()
        updatePipAutoEnterParams(state)
        // In PiP, only the helper layout and remote rebinds run. A rebind is forced after leaving
        // reconnect or on a new recover epoch, and the caches are updated so the next render
        // compares against this state.
        if (isInPipMode) {
            CallLayoutHelper.applyCallLayout(binding, state)
            val recoveredFromReconnect =
                lastNetworkQuality == CallMediaState.RECONNECTING_MEDIA &&
                    state.networkQuality != CallMediaState.RECONNECTING_MEDIA
            val recoverEpochChanged =
                state.videoRecoverEpoch > 0 &&
                    state.videoRecoverEpoch != lastVideoRecoverEpoch
            if (recoveredFromReconnect || recoverEpochChanged) {
                scheduleRemoteVideoRebind(force = true)
            } else {
                rebindRemoteVideoIfNeeded(state)
            }
            lastNetworkQuality = state.networkQuality
            lastVideoRecoverEpoch = state.videoRecoverEpoch
            return
        }
        val isVideo = isShowingVideoCallUi(state)
        val remoteVideoReady = state.remoteVideoReady
        val remoteVideoEnabled = state.remoteVideoEnabled
        // These two values are only logged.
        val showRemoteVideo =
            isShowingVideoCallUi(state) &&
                state.phase == CallPhase.IN_CALL &&
                remoteVideoEnabled &&
                remoteVideoReady
        val showCameraOffCover =
            isShowingVideoCallUi(state) &&
                !isOutgoingCall &&
                state.phase != CallPhase.IN_CALL &&
                remoteVideoEnabled
        AppLogger.d(
            TAG,
            "renderState >>> phase=${state.phase.name} isVideo=$isVideo " +
                "remoteReady=$remoteVideoReady remoteEnabled=$remoteVideoEnabled showRemoteVideo=$showRemoteVideo " +
                "showCover=$showCameraOffCover"
        )

        // IDLE stops both timers and may end the render. The active phases clear bootstrapping and
        // mark a call as seen. ENDED stops everything and keeps the last layout.
        when (state.phase) {
            CallPhase.IDLE -> {
                stopDurationTimer()
                stopConnectingAnimation()
                if (finishOnEnded && !outgoingCallBootstrapping) return
            }
            CallPhase.INCOMING_RINGING,
            CallPhase.OUTGOING_RINGING,
            CallPhase.CONNECTING,
            CallPhase.IN_CALL -> {
                outgoingCallBootstrapping = false
                finishOnEnded = true
            }
            CallPhase.ENDED -> {
                stopDurationTimer()
                stopConnectingAnimation()
                outgoingCallBootstrapping = false
                return
            }
        }

        val isVideoUi = isShowingVideoCallUi(state)
        val showVoiceLayout = !isVideoUi
        val inCall = state.phase == CallPhase.IN_CALL
        val connecting = state.phase == CallPhase.CONNECTING
        val showCallTimeline = inCall || connecting
        val connectedAtMs = state.connectedAtMs
        // In call with a known start runs the timer, connecting runs the dots, and other non-ended
        // phases show neither.
        if (inCall && connectedAtMs > 0L) {
            stopConnectingAnimation()
            startDurationTimer(connectedAtMs)
        } else if (connecting) {
            stopDurationTimer()
            startConnectingAnimation()
        } else if (state.phase != CallPhase.ENDED) {
            stopConnectingAnimation()
            stopDurationTimer()
        }

        val justEnteredVoiceLayout =
            showVoiceLayout &&
                inCall &&
                lastRenderedVoiceLayout != true
        val justSwitchedToVoice =
            state.peerSwitchedToVoice &&
                lastPeerSwitchedToVoice != true

        // Voice entry clears every video surface. The cover load is posted so it runs after this
        // render's visibility changes.
        if (justEnteredVoiceLayout || (justSwitchedToVoice && state.switchedToVoice)) {
            clearVideoSurfacesForVoiceLayout()
            val voiceAvatar = effectivePeerAvatar(state)
            if (!voiceAvatar.isBlank()) {
                binding.root.post {
                    bindVoiceCallCover(voiceAvatar)
                }
            }
        } else if (justSwitchedToVoice && state.isVideoActive()) {
            clearRemoteVideoSurface()
        }
        lastRenderedVoiceLayout = showVoiceLayout && inCall
        lastPeerSwitchedToVoice = state.peerSwitchedToVoice

        val outgoingRinging = state.phase == CallPhase.OUTGOING_RINGING
        val outgoingCall = isOutgoingCall
        // Attachment happens once per session from connecting onward.
        if (isVideoUi && (connecting || inCall)) {
            ensureConnectedRenderersAttached()
        }

        // showCallTimeline is true whenever the phase is connecting, so the full preview
        // effectively shows only while outgoing ringing or in IDLE. Example: an outgoing video
        // call in OUTGOING_RINGING shows it; in CONNECTING it hides and the small card shows
        // instead.
        val showOutgoingFullPreview =
            isVideoUi &&
                outgoingCall &&
                (outgoingRinging || connecting || state.phase == CallPhase.IDLE) &&
                !showCallTimeline

        // Because connecting implies showCallTimeline, this holds for any video UI that is in call
        // or connecting.
        val showLocalPip =
            isVideoUi &&
                (inCall || (isVideoUi && connecting && (!outgoingCall || showCallTimeline)))

        val remoteVideoLive = isVideoUi && inCall && remoteVideoEnabled && remoteVideoReady

        val showRemoteVideoView = isVideoUi && showLocalPip && remoteVideoEnabled

        // The swap cannot survive without the small card or in the voice layout.
        if ((!showLocalPip || showVoiceLayout) && isVideoSwapped) {
            isVideoSwapped = false
            lastAppliedVideoSwapped = null
        }

        val peerAvatar = effectivePeerAvatar(state)
        binding.viewVoiceScrim.visibility = if (showVoiceLayout) View.VISIBLE else View.GONE
        binding.viewVideoGradient.visibility = if (isVideoUi) View.VISIBLE else View.GONE
        binding.layoutVideoTools.visibility = if (isVideoUi) View.VISIBLE else View.GONE
        binding.layoutTopPeer.visibility = if (showOutgoingFullPreview) View.VISIBLE else View.GONE
        binding.layoutVoiceCenter.visibility = if (showVoiceLayout) View.VISIBLE else View.GONE
        // The bottom controls stay visible in every phase that reaches this point.
        binding.layoutBottomControls.visibility = View.VISIBLE
        binding.tvDuration.visibility = if (showCallTimeline) View.VISIBLE else View.GONE
        updateVideoSwapPlaceholders(
            isVoiceLayout = showVoiceLayout,
            showLocalPip = showLocalPip,
            remoteCameraOn = remoteVideoEnabled,
            peerAvatar = peerAvatar
        )
        if (showOutgoingFullPreview) {
            loadCallCenterAvatar(peerAvatar, binding.ivTopAvatar)
        }
        if (showVoiceLayout) {
            loadCallCenterAvatar(peerAvatar, binding.ivCenterAvatar)
        }
        binding.localVideoView.visibility =
            if (showOutgoingFullPreview) View.VISIBLE else View.GONE
        binding.layoutLocalPip.visibility =
            if (showLocalPip) View.VISIBLE else View.GONE
        binding.layoutRemoteHost.visibility =
            if (showLocalPip) View.VISIBLE else View.GONE
        ensureOutgoingFullPreview(state, showOutgoingFullPreview)
        val localCameraOn = state.localVideoEnabled
        // A camera-off cover replaces the local card's renderer. Turning the camera back on
        // rebinds it after layout.
        if (showLocalPip) {
            binding.localPipView.visibility = if (localCameraOn) View.VISIBLE else View.GONE
            updateLocalPipCameraOff(!localCameraOn, fullscreen = isVideoSwapped)
            if (localCameraOn && lastLocalVideoEnabledInPip == false) {
                binding.localPipView.post {
                    if (binding.localPipView.visibility == View.VISIBLE) {
                        viewModel.rebindLocalRenderer(binding.localPipView)
                    }
                }
            }
            lastLocalVideoEnabledInPip = localCameraOn
        } else {
            lastLocalVideoEnabledInPip = null
        }
        binding.remoteVideoView.visibility =
            if (showRemoteVideoView) View.VISIBLE else View.GONE
        if (remoteVideoLive) {
            clearVoiceBlurBackground()
        }
        // A change in enabled-and-ready forces a remote rebind, so a stream that just became ready
        // is drawn.
        val remoteVideoStreamActive = remoteVideoEnabled && remoteVideoReady
        if (showRemoteVideoView && lastRemoteVideoEnabled != remoteVideoStreamActive) {
            scheduleRemoteVideoRebind(force = true)
        }
        lastRemoteVideoEnabled =
            if (showRemoteVideoView && isVideoUi) remoteVideoStreamActive else null
        val networkQuality = state.networkQuality
        val recoveredFromReconnect =
            lastNetworkQuality == CallMediaState.RECONNECTING_MEDIA &&
                networkQuality != CallMediaState.RECONNECTING_MEDIA
        val recoverEpochChanged =
            state.videoRecoverEpoch > 0 &&
                state.videoRecoverEpoch != lastVideoRecoverEpoch
        // Recovery from reconnect or a new epoch rebinds the remote feed and whichever local view
        // is live.
        if (isVideoUi &&
            (inCall || connecting) &&
            (recoveredFromReconnect || recoverEpochChanged)
        ) {
            scheduleRemoteVideoRebind(force = true)
            if (showLocalPip && localCameraOn) {
                binding.localPipView.post {
                    if (binding.localPipView.visibility == View.VISIBLE) {
                        viewModel.rebindLocalRenderer(binding.localPipView)
                    }
                }
            } else if (showOutgoingFullPreview && localCameraOn) {
                binding.localVideoView.post {
                    if (binding.localVideoView.visibility == View.VISIBLE) {
                        viewModel.rebindLocalRenderer(binding.localVideoView)
                    }
                }
            }
        }
        lastNetworkQuality = networkQuality
        lastVideoRecoverEpoch = state.videoRecoverEpoch

        // The PiP layout rebinds on a swap change or on first activation. A video UI without the
        // card resets to the unswapped layout, and an in-call voice layout restacks its overlays.
        if (showLocalPip) {
            val swapChanged = lastAppliedVideoSwapped != isVideoSwapped
            val pipLayoutJustActivated = lastVideoPipLayoutActive != true
            applyVideoLayout(
                swapped = isVideoSwapped,
                rebindRenderers = swapChanged || pipLayoutJustActivated
            )
            lastVideoPipLayoutActive = true
        } else {
            lastVideoPipLayoutActive = false
            if (isVideoUi) {
                applyVideoLayout(swapped = false, rebindRenderers = false)
            } else if (showVoiceLayout && inCall) {
                ensureVoiceOverlayZOrder()
            }
        }
        // Runs after the layout and visibility updates above, because the posted attach checks
        // visibility.
        updateLocalVideoPreview(showOutgoingFullPreview, showLocalPip)

        val muted = state.muted
        binding.btnMute.setImageResource(if (muted) 2131232239 else 2131232240)
        binding.tvMute.text = getString(if (muted) 2131952394 else 2131952395)
        val speakerOn = state.speakerOn
        binding.tvSpeaker.text = getString(if (speakerOn) 2131952421 else 2131952420)
        binding.btnSpeaker.setImageResource(if (speakerOn) 2131232242 else 2131232241)
        // Button icons and labels follow the state's mute, speaker and camera flags.
        binding.ivToggleCamera.setImageResource(if (localCameraOn) 2131232236 else 2131232235)
        binding.tvCamera.text = getString(if (localCameraOn) 2131952372 else 2131952371)

        // Only an outgoing call that is still ringing shows the no-answer hint.
        val outgoingNoAnswer =
            state.showOutgoingNoAnswerHint &&
                state.phase == CallPhase.OUTGOING_RINGING &&
                state.outgoing
        // A held hint keeps its current text. Otherwise the priority is no-answer, then mobile
        // data assist, then poor or reconnecting local network, then a poor peer network.
        val networkHintText: String? =
            if (holdingNetworkEndHint) {
                binding.tvNetworkHint.text?.toString()
            } else {
                when {
                    outgoingNoAnswer -> getString(2131952382)
                    state.usingMobileDataAssist -> getString(2131952396)
                    networkQuality == CallMediaState.RECONNECTING_MEDIA ||
                        networkQuality == CallMediaState.POOR -> getString(2131952397)
                    state.peerNetworkPoor -> getString(2131952406)
                    else -> null
                }
            }
        // Quality hints show only in call and only with non-empty text. The no-answer and held
        // hints show regardless of phase.
        val showNetworkHint =
            holdingNetworkEndHint ||
                outgoingNoAnswer ||
                ((networkQuality == CallMediaState.POOR ||
                    networkQuality == CallMediaState.RECONNECTING_MEDIA ||
                    state.peerNetworkPoor ||
                    state.usingMobileDataAssist) &&
                    state.phase == CallPhase.IN_CALL &&
                    !networkHintText.isNullOrBlank())
        if (!holdingNetworkEndHint) {
            binding.tvNetworkHint.text = networkHintText.orEmpty()
        }
        binding.tvNetworkHint.visibility = if (showNetworkHint) View.VISIBLE else View.GONE
        if (outgoingRinging && showVoiceLayout) {
            binding.tvStatus.text = getString(2131952424)
            binding.tvStatus.visibility = View.VISIBLE
        } else {
            binding.tvStatus.visibility = View.GONE
        }
        TextViewUtils.setTextOrHide(binding.tvPeerName, state.peerName)
        TextViewUtils.setTextOrHide(binding.tvTopPeerName, state.peerName)
    }

    /**
     * Intent and saved-state keys, and static click handlers that take the activity and the
     * clicked view.
     */
    companion object {
        const val EXTRA_ANSWER_INCOMING = "im_call_answer_incoming"
        const val EXTRA_LAUNCHED_FROM_CHAT = "im_call_launched_from_chat"
        private const val KEY_VIDEO_SWAPPED = "im_call_video_swapped"
        private const val TAG = "ImCallActivity"
        @JvmStatic fun `access$getBinding`(activity: ImCallActivity) = activity.binding
        @JvmStatic fun onCloseClicked(a: ImCallActivity, v: View) { a.closeCallScreen() }
        @JvmStatic fun onMuteClicked(a: ImCallActivity, v: View) { a.viewModel.imCallService.toggleMute() }
        @JvmStatic fun onSpeakerClicked(a: ImCallActivity, v: View) { a.viewModel.imCallService.toggleSpeaker() }
        @JvmStatic fun onSwitchCameraButtonClicked(a: ImCallActivity, v: View) { a.onSwitchCameraClicked() }
        @JvmStatic fun onCameraToggleClicked(a: ImCallActivity, v: View) { a.viewModel.imCallService.toggleLocalCamera() }
        @JvmStatic fun onVoiceSwitchClicked(a: ImCallActivity, v: View) { a.viewModel.imCallService.switchVideoToVoice() }
        /**
         * A tap acts only in the direction that changes the swap, so a tap on the full-screen feed
         * does nothing.
         */
        @JvmStatic fun onRemoteSwapClicked(a: ImCallActivity, v: View) { if (a.canSwapVideo() && a.isVideoSwapped) a.setVideoSwapped(false) }
        @JvmStatic fun onLocalSwapClicked(a: ImCallActivity, v: View) { if (a.canSwapVideo() && !a.isVideoSwapped) a.setVideoSwapped(true) }
    }
}
