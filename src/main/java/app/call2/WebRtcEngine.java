/*
 * Wraps one WebRTC peer connection for an audio or video call. It builds the factory and audio
 * device module, camera capture and local tracks, and the connection with its ICE servers. It also
 * offers suspending calls for offers, answers, remote SDP and stats. All of this lives in shared
 * mutable fields; prepareConnection first calls release2, which disposes the connection, tracks,
 * capturer and factory, so each call is built from scratch. Local video goes from camera to
 * capturer to videoSource to localVideoTrack, then to the registered sinks and the connection's
 * video sender. Remote video goes to remoteRenderer only while it is neither paused nor muted. The
 * factory must exist before tracks are made, and the connection before offers, answers or
 * ensureLocalAudio.
 */
package app.call2;

import kotlin.text.StringsKt;
import kotlin.Unit;

import android.content.Context;
import android.os.Build;

import app.location2.Logger2;

import com.ixrivel.service.im.call.ImCallTextureViewRenderer;
import com.ixrivel.service.im.remote.dto.ImIceServerDto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.GlRectDrawer;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpParameters;
import org.webrtc.RtpSender;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.ThreadUtils;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.audio.JavaAudioDeviceModule;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;

public final class WebRtcEngine {
    // Manufacturers on which the hardware echo canceler and noise suppressor are not used
    public static final Set hardwareBlocklist = kotlin.collections.SetsKt.setOf(new String[]{"huawei", "honor", "oppo", "realme", "oneplus", "vivo", "xiaomi", "redmi"});
    public final Context appContext;
    /**
     * Created in initFactory and handed to the factory; release2 releases it and sets it to null.
     */
    public JavaAudioDeviceModule audioDeviceModule;
    public AudioSource audioSource;
    public AudioTrack audioTrack;
    /**
     * While true, applyCaptureTier records a new tier without changing the camera format;
     * startLocalVideo and release2 reset it to false.
     */
    public boolean captureSuspended;
    public boolean connected;
    /**
     * Local preview renderers walked by attachAllSinks, selectActiveSink, detachSinks and addSink;
     * copy-on-write, so each loop sees a stable snapshot even if the list changes meanwhile;
     * release2 clears it.
     */
    public final CopyOnWriteArrayList<VideoSink> sinks;
    /**
     * Set by startLocalVideo from the camera actually chosen; setupRenderer uses it so only a
     * front-camera preview is mirrored.
     */
    public boolean useFrontCamera;
    /**
     * Single renderer for remote video; attachRemoteSink does nothing while it is null, and
     * release2 clears it.
     */
    public VideoSink remoteRenderer;
    public DataChannel dataChannel;
    public CallDataChannelObserver dataChannelObserver;
    public PeerConnectionFactory peerConnectionFactory;
    /**
     * Untyped list; release2 clears it both before and after disposing media.
     */
    public final CopyOnWriteArrayList candidates;
    public VideoTrack remoteVideoTrack;
    /**
     * Set by setRemoteVideoEnabled(false) and cleared by resumeRemoteVideo and prepareConnection;
     * while true attachRemoteSink refuses to attach the remote renderer.
     */
    public boolean remoteVideoMuted;
    public VideoTrack localVideoTrack;
    public VideoSource videoSource;
    public SurfaceTextureHelper surfaceTextureHelper;
    public CameraVideoCapturer videoCapturer;
    /**
     * Last applied tier; ensureLocalVideo and prepareConnection apply its bitrate once a video
     * sender exists; startLocalVideo and release2 reset it to NORMAL.
     */
    public CallMode captureTier;
    public PeerConnection peerConnection;
    public CallSessionHandle observer;
    public CallMediaType callType;
    /**
     * Created once in the constructor and shared by the encoder and decoder factories, the capture
     * texture helper and every renderer; release2 does not release it, so it lasts as long as the
     * engine.
     */
    public final EglBase eglBase;
    /**
     * Both reset by release2 (to null and false) so a new call does not inherit negotiation state.
     */
    public Boolean pendingAnswer;
    public boolean sdpSet;
    /**
     * While true, ensureLocalVideo, applyCaptureTier, attachRemoteSink, resumeRemoteVideo and the
     * video step of prepareLocalMedia all do nothing; prepareConnection clears it.
     */
    public boolean videoPaused;
    // Set by PeerConnectionObserver while ICE is connected or completed
    public volatile boolean iceConnected;
    // Held while media is set up and an offer is created, and while a remote answer is applied.
    public final kotlinx.coroutines.sync.Mutex peerConnectionMutex = kotlinx.coroutines.sync.MutexKt.Mutex(false);
    public final kotlinx.coroutines.sync.Mutex releaseMutex = kotlinx.coroutines.sync.MutexKt.Mutex(false);

    /**
     * Starts as an audio call with the front camera preferred and the NORMAL tier; no factory or
     * connection exists until initFactory or prepareConnection runs.
     */
    public WebRtcEngine(Context appContext) {
        this.appContext = appContext;
        this.eglBase = EglBase.create();
        this.sinks = new CopyOnWriteArrayList<>();
        this.callType = CallMediaType.AUDIO;
        this.useFrontCamera = true;
        this.captureTier = CallMode.NORMAL;
        this.candidates = new CopyOnWriteArrayList();
    }

    // Width, height and frame rate for the given tier
    public static kotlin.Triple resolveCaptureFormat(CallMode tier) {
        // Switches on the ordinal. Ordinal 0 gives 1280x720 at 24 fps and ordinal 1 gives 640x360
        // at 15 fps. Any other ordinal throws NoWhenBranchMatchedException.
        switch (tier.ordinal()) {
            case 0:
                return new kotlin.Triple(1280, 720, 24);
            case 1:
                return new kotlin.Triple(640, 360, 15);
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Blanks the last frame shown by a renderer. Only the two known renderer types are handled;
     * other sinks are ignored and any exception is swallowed.
     */
    public static void clearRenderer(VideoSink sink) {
        if (sink instanceof SurfaceViewRenderer) {
            try {
                ((SurfaceViewRenderer) sink).clearImage();
            } catch (Throwable ignored) {
            }
        } else if (sink instanceof ImCallTextureViewRenderer) {
            try {
                ImCallTextureViewRenderer renderer = (ImCallTextureViewRenderer) sink;
                // A texture renderer already marked released is left untouched rather than asking
                // its EGL renderer to clear.
                if (renderer.released) {
                    return;
                }
                renderer.eglRenderer.clearImage();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Only SurfaceViewRenderer instances are affected, and the two get opposite z-order flags:
     * remoteOnTop true puts the remote view in the media overlay layer and the local view below
     * it, false the reverse.
     */
    public static void setRendererOverlay(VideoSink localRenderer, VideoSink remoteRenderer, boolean remoteOnTop) {
        if (localRenderer instanceof SurfaceViewRenderer) {
            ((SurfaceViewRenderer) localRenderer).setZOrderMediaOverlay(!remoteOnTop);
        }
        if (remoteRenderer instanceof SurfaceViewRenderer) {
            ((SurfaceViewRenderer) remoteRenderer).setZOrderMediaOverlay(remoteOnTop);
        }
    }

    public final Object setRemoteSdp(String sdpText, String type, kotlin.coroutines.Continuation completion) {
        // Locale.ROOT keeps lower-casing independent of the device language. For example "Answer"
        // becomes "answer" and maps to ANSWER, while "pranswer" falls through to OFFER.
        String lower = type.toLowerCase(Locale.ROOT);
        // Anything other than "answer" is treated as an offer
        SessionDescription.Type sessionDescriptionType = lower.equals("offer") || !lower.equals("answer")
                ? SessionDescription.Type.OFFER : SessionDescription.Type.ANSWER;
        // The caller's continuation is intercepted so the observer's resume is dispatched on the
        // caller's dispatcher; initCancellability lets cancelling the caller end the wait.
        kotlinx.coroutines.CancellableContinuationImpl continuation = new kotlinx.coroutines.CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(completion), 1);
        continuation.initCancellability();
        PeerConnection peerConnection = this.peerConnection;
        if (peerConnection != null) {
            // SdpNegotiationObserver resumes the continuation from the WebRTC callback thread once
            // the description is applied or rejected.
            peerConnection.setRemoteDescription(new SdpNegotiationObserver(this, continuation), new SessionDescription(sessionDescriptionType, sdpText));
        } else {
            // Without a connection the continuation is completed at once with a failure, so the
            // caller gets the IllegalStateException instead of suspending.
            continuation.resumeWith(ResultKt.createFailure(new IllegalStateException("peerConnection null")));
        }
        // COROUTINE_SUSPENDED means the observer has not resumed yet and the caller must suspend;
        // any other result means it already finished and Unit is returned.
        Object result = continuation.getResult();
        if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the enum name of the current signaling state, or the literal text "null" when there
     * is no connection or no state.
     */
    public final String getSignalingState() {
        PeerConnection peerConnection = this.peerConnection;
        if (peerConnection != null) {
            PeerConnection.SignalingState state = peerConnection.signalingState();
            if (state != null) {
                String str = state.name();
                if (str != null) {
                    return str;
                }
            }
        }
        return "null";
    }

    /**
     * Starts the camera at the tier's size and rate; without a capturer it returns, and
     * startCapture errors are swallowed so they do not stop track setup.
     */
    public final void startCaptureForTier(CallMode tier) {
        CameraVideoCapturer capturer = this.videoCapturer;
        if (capturer == null) {
            return;
        }
        kotlin.Triple format = resolveCaptureFormat(tier);
        int width = ((Number) format.getFirst()).intValue();
        int height = ((Number) format.getSecond()).intValue();
        int fps = ((Number) format.getThird()).intValue();
        try {
            capturer.startCapture(width, height, fps);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Keeps only the given renderer on the local track: it is re-attached and every other sink is
     * removed. If the renderer is not in sinks, all sinks end up removed.
     */
    public final void selectActiveSink(VideoSink active) {
        for (VideoSink renderer : this.sinks) {
            if (renderer == active) {
                attachSink(renderer);
                continue;
            }
            VideoTrack videoTrack = this.localVideoTrack;
            if (videoTrack != null) {
                try {
                    videoTrack.removeSink(renderer);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Applies only to video calls that are not paused; the tier is stored even when capture is
     * suspended or no capturer exists, so a later resume can use it.
     */
    public final void applyCaptureTier(CallMode tier) {
        if (this.callType != CallMediaType.VIDEO || this.videoPaused) {
            return;
        }
        this.captureTier = tier;
        if (!this.captureSuspended && this.videoCapturer != null) {
            kotlin.Triple format = resolveCaptureFormat(tier);
            int width = ((Number) format.getFirst()).intValue();
            int height = ((Number) format.getSecond()).intValue();
            int fps = ((Number) format.getThird()).intValue();
            try {
                CameraVideoCapturer cameraVideoCapturer = this.videoCapturer;
                if (cameraVideoCapturer != null) {
                    // changeCaptureFormat adjusts a running capture in place instead of stopping
                    // and restarting the camera.
                    cameraVideoCapturer.changeCaptureFormat(width, height, fps);
                }
            } catch (Throwable ignored) {
            }
        }
        // Runs even when the camera format was not changed, so the sender bitrate always follows
        // the stored tier.
        applyVideoMaxBitrate(tier);
    }

    public final void setRemoteVideoEnabled(boolean enabled) {
        // The flag is recorded before the early returns so later attachRemoteSink calls honour it
        // even if the track or renderer arrives afterwards.
        this.remoteVideoMuted = !enabled;
        VideoTrack remoteTrack = this.remoteVideoTrack;
        if (remoteTrack == null) {
            return;
        }
        VideoSink videoSink = this.remoteRenderer;
        if (videoSink == null) {
            return;
        }
        if (enabled) {
            attachRemoteSink(remoteTrack);
            return;
        }
        try {
            remoteTrack.removeSink(videoSink);
        } catch (Throwable ignored) {
        }
        // Clearing after detaching stops the last remote frame from staying on screen.
        clearRenderer(videoSink);
    }

    public final void applyVideoMaxBitrate(CallMode tier) {
        int maxBitrateBps;
        // Ordinal 0 caps each encoding at 1,200,000 bps and ordinal 1 at 400,000 bps; any other
        // ordinal throws.
        switch (tier.ordinal()) {
            case 0:
                maxBitrateBps = 1200000;
                break;
            case 1:
                maxBitrateBps = 400000;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        // REDUCED prefers keeping frame rate while lowering resolution; every other tier uses
        // BALANCED degradation.
        boolean reduced = tier == CallMode.REDUCED;
        PeerConnection peerConnection = this.peerConnection;
        RtpSender sender = null;
        if (peerConnection != null) {
            List<RtpSender> senders = peerConnection.getSenders();
            if (senders != null) {
                // Takes the first sender whose track kind equals "video" ignoring case; senders
                // without a track are skipped. With no such sender the method returns without
                // changes.
                for (RtpSender candidate : senders) {
                    MediaStreamTrack track = candidate.track();
                    if (track == null) {
                        continue;
                    }
                    String kind = track.kind();
                    if (kind != null && kind.equalsIgnoreCase("video")) {
                        sender = candidate;
                        break;
                    }
                }
            }
        }
        if (sender == null) {
            return;
        }
        RtpParameters params = sender.getParameters();
        // Every encoding gets the same cap; the changed parameters only take effect through
        // setParameters, and a rejected update is ignored.
        if (params != null && !params.encodings.isEmpty()) {
            for (RtpParameters.Encoding encoding : params.encodings) {
                encoding.maxBitrateBps = maxBitrateBps;
            }
            params.degradationPreference = reduced ? RtpParameters.DegradationPreference.MAINTAIN_FRAMERATE : RtpParameters.DegradationPreference.BALANCED;
            try {
                sender.setParameters(params);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Detaches the observer from the previous channel before swapping in the new one. The channel
     * must not be null, since an observer is registered on it right away.
     */
    public final void setDataChannel(DataChannel channel) {
        if (this.dataChannelObserver != null) {
            try {
                DataChannel dataChannel = this.dataChannel;
                if (dataChannel != null) {
                    dataChannel.unregisterObserver();
                }
            } catch (Throwable ignored) {
            }
        }
        this.dataChannel = channel;
        CallDataChannelObserver channelObserver = new CallDataChannelObserver(this, channel);
        this.dataChannelObserver = channelObserver;
        channel.registerObserver(channelObserver);
    }

    /**
     * Re-attaches every registered sink to the local track; with no local track each attachSink
     * call returns at once.
     */
    public final void attachAllSinks() {
        for (VideoSink renderer : this.sinks) {
            attachSink(renderer);
        }
    }

    /**
     * Removing first makes this idempotent, so repeated calls never leave the same renderer
     * attached twice; without a local track nothing happens.
     */
    public final void attachSink(VideoSink renderer) {
        VideoTrack track = this.localVideoTrack;
        if (track == null) {
            return;
        }
        try {
            track.removeSink(renderer);
        } catch (Throwable ignored) {
        }
        track.addSink(renderer);
    }

    /**
     * Same remove-then-add pattern for the remote renderer, skipped while video is paused, remote
     * video is muted or no renderer is set.
     */
    public final void attachRemoteSink(VideoTrack track) {
        if (this.videoPaused || this.remoteVideoMuted) {
            return;
        }
        VideoSink renderer = this.remoteRenderer;
        if (renderer == null) {
            return;
        }
        try {
            track.removeSink(renderer);
        } catch (Throwable ignored) {
        }
        track.addSink(renderer);
    }

    /**
     * Suspends until CallStatsObserver resumes with the connection's stats. With no connection, or
     * if getStats throws, it resumes with an empty CallLinkStats instead of failing.
     */
    public final Object getStats(kotlin.coroutines.Continuation completion) {
        kotlinx.coroutines.CancellableContinuationImpl continuation = new kotlinx.coroutines.CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(completion), 1);
        continuation.initCancellability();
        PeerConnection peerConnection = this.peerConnection;
        if (peerConnection == null) {
            continuation.resumeWith(new CallLinkStats());
        } else {
            try {
                peerConnection.getStats(new CallStatsObserver(this, continuation));
            } catch (Throwable th) {
                // The isActive check avoids resuming a second time if the observer already
                // completed the continuation before the exception.
                if (continuation.isActive()) {
                    continuation.resumeWith(new CallLinkStats());
                }
            }
        }
        return continuation.getResult();
    }

    /**
     * Asks to receive audio always and video only for video calls, then suspends until
     * SdpNegotiationObserver (built with 0, where createOffer passes 1) resumes with the result.
     */
    public final Object createAnswer(kotlin.coroutines.Continuation completion) {
        kotlinx.coroutines.CancellableContinuationImpl continuation = new kotlinx.coroutines.CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(completion), 1);
        continuation.initCancellability();
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", this.callType == CallMediaType.VIDEO ? "true" : "false"));
        PeerConnection peerConnection = this.peerConnection;
        if (peerConnection != null) {
            peerConnection.createAnswer(new SdpNegotiationObserver(continuation, this, 0), constraints);
        } else {
            continuation.resumeWith(ResultKt.createFailure(new IllegalStateException("peerConnection null")));
        }
        return continuation.getResult();
    }

    /**
     * Same constraints as createAnswer; with iceRestart the IceRestart constraint makes the offer
     * carry new ICE credentials so a new connectivity check can start.
     */
    public final Object createOffer(boolean iceRestart, kotlin.coroutines.Continuation completion) {
        kotlinx.coroutines.CancellableContinuationImpl continuation = new kotlinx.coroutines.CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(completion), 1);
        continuation.initCancellability();
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", this.callType == CallMediaType.VIDEO ? "true" : "false"));
        if (iceRestart) {
            constraints.mandatory.add(new MediaConstraints.KeyValuePair("IceRestart", "true"));
        }
        PeerConnection peerConnection = this.peerConnection;
        if (peerConnection != null) {
            peerConnection.createOffer(new SdpNegotiationObserver(continuation, this, 1), constraints);
        } else {
            continuation.resumeWith(ResultKt.createFailure(new IllegalStateException("peerConnection null")));
        }
        return continuation.getResult();
    }

    /**
     * Creates the camera capturer, source and local video track once; it does nothing if a track
     * exists or no factory is built. The track is not added to the connection here;
     * ensureLocalVideo and prepareConnection do that.
     */
    public final void startLocalVideo() {
        if (this.localVideoTrack != null) {
            return;
        }
        PeerConnectionFactory factory = this.peerConnectionFactory;
        if (factory == null) {
            return;
        }
        Context ctx = this.appContext;
        Camera2Enumerator enumerator = new Camera2Enumerator(ctx);
        String targetName = null;
        // Picks the first front-facing camera in enumeration order.
        for (String name : enumerator.getDeviceNames()) {
            if (enumerator.isFrontFacing(name)) {
                targetName = name;
                break;
            }
        }
        CameraVideoCapturer capturer;
        if (targetName == null) {
            // No front camera: fall back to the first back-facing one
            for (String name : enumerator.getDeviceNames()) {
                if (enumerator.isBackFacing(name)) {
                    targetName = name;
                    break;
                }
            }
            if (targetName == null) {
                capturer = null;
            } else {
                this.useFrontCamera = false;
                capturer = enumerator.createCapturer(targetName, null);
            }
        } else {
            this.useFrontCamera = true;
            capturer = enumerator.createCapturer(targetName, null);
        }
        // With no usable camera it returns before any field is touched, so localVideoTrack stays
        // null and callers treat video as unavailable.
        if (capturer == null) {
            return;
        }
        this.videoCapturer = capturer;
        // The helper runs capture on its own thread and shares the engine's EGL context with the
        // codecs and renderers.
        this.surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", this.eglBase.getEglBaseContext());
        VideoSource videoSourceCreateVideoSource = factory.createVideoSource(capturer.isScreencast());
        this.videoSource = videoSourceCreateVideoSource;
        // Initialization wires camera frames into the video source through its capturer observer
        // and must happen before startCapture.
        capturer.initialize(this.surfaceTextureHelper, ctx, videoSourceCreateVideoSource != null ? videoSourceCreateVideoSource.getCapturerObserver() : null);
        // Tier and suspension are reset so a new capture always starts at NORMAL, whatever the
        // previous call used.
        this.captureTier = CallMode.NORMAL;
        this.captureSuspended = false;
        startCaptureForTier(CallMode.NORMAL);
        VideoTrack track = factory.createVideoTrack("ARDAMSv0", this.videoSource);
        this.localVideoTrack = track;
        if (track != null) {
            track.setEnabled(true);
        }
        attachAllSinks();
    }

    /**
     * Removes every local sink from the local track and the remote renderer from the remote track;
     * renderers are only detached, not released.
     */
    public final void detachSinks() {
        for (VideoSink renderer : this.sinks) {
            VideoTrack videoTrack = this.localVideoTrack;
            if (videoTrack != null) {
                try {
                    videoTrack.removeSink(renderer);
                } catch (Throwable ignored) {
                }
            }
        }
        VideoTrack videoTrack2 = this.remoteVideoTrack;
        if (videoTrack2 == null) {
            return;
        }
        VideoSink videoSink = this.remoteRenderer;
        if (videoSink == null) {
            return;
        }
        try {
            videoTrack2.removeSink(videoSink);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Builds the factory once; later calls return early. The process-wide
     * PeerConnectionFactory.initialize must run before the builder creates a factory.
     */
    public final void initFactory() {
        if (this.peerConnectionFactory != null) {
            return;
        }
        Context ctx = this.appContext;
        PeerConnectionFactory.InitializationOptions initOptions = PeerConnectionFactory.InitializationOptions.builder(ctx).createInitializationOptions();
        PeerConnectionFactory.initialize(initOptions);
        // The two true flags enable the Intel VP8 encoder and H.264 High Profile; both codec
        // factories share the engine's EGL context for hardware codecs.
        DefaultVideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(this.eglBase.getEglBaseContext(), true, true);
        DefaultVideoDecoderFactory decoderFactory = new DefaultVideoDecoderFactory(this.eglBase.getEglBaseContext());
        String manufacturer = Build.MANUFACTURER;
        // A null manufacturer becomes an empty string, which is not in the blocklist, so hardware
        // audio effects stay on.
        if (manufacturer == null) {
            manufacturer = "";
        }
        String lowerCase = manufacturer.toLowerCase(Locale.ROOT);
        // If the lower-cased manufacturer exactly equals a blocklist entry, both the hardware echo
        // canceler and noise suppressor are turned off.
        boolean useHwAudio = !hardwareBlocklist.contains(lowerCase);
        this.audioDeviceModule = JavaAudioDeviceModule.builder(ctx).setUseHardwareAcousticEchoCanceler(useHwAudio).setUseHardwareNoiseSuppressor(useHwAudio).setAudioTrackStateCallback(new PlayoutStateCallback(this)).setAudioRecordStateCallback(new RecordStateCallback(this)).createAudioDeviceModule();
        this.peerConnectionFactory = PeerConnectionFactory.builder().setAudioDeviceModule(this.audioDeviceModule).setVideoEncoderFactory(encoderFactory).setVideoDecoderFactory(decoderFactory).createPeerConnectionFactory();
    }

    /**
     * Returns true once a local audio track is enabled and being sent. An existing track is simply
     * re-enabled; otherwise it needs a factory (built lazily) and an existing connection, and
     * returns false if either is missing.
     */
    public final boolean ensureLocalAudio() {
        MediaStreamTrack existing = this.audioTrack;
        if (existing != null) {
            existing.setEnabled(true);
            return true;
        }
        PeerConnectionFactory factory = this.peerConnectionFactory;
        if (factory == null) {
            initFactory();
            factory = this.peerConnectionFactory;
            if (factory == null) {
                return false;
            }
        }
        PeerConnection peerConnection = this.peerConnection;
        if (peerConnection == null) {
            return false;
        }
        this.audioSource = factory.createAudioSource(new MediaConstraints());
        AudioTrack track = factory.createAudioTrack("ARDAMSa0", this.audioSource);
        this.audioTrack = track;
        if (track != null) {
            track.setEnabled(true);
        }
        RtpSender audioSender = null;
        // Reuses the first sender whose track kind is exactly "audio", so no second audio sender
        // is added; addTrack is only used when none exists.
        for (RtpSender sender : peerConnection.getSenders()) {
            MediaStreamTrack senderTrack = sender.track();
            if ("audio".equals(senderTrack != null ? senderTrack.kind() : null)) {
                audioSender = sender;
                break;
            }
        }
        AudioTrack localTrack = this.audioTrack;
        if (audioSender != null) {
            // The true flag hands ownership of the track to the sender.
            audioSender.setTrack(localTrack, true);
        } else {
            peerConnection.addTrack(localTrack, CollectionsKt.listOf("ARDAMS"));
        }
        MediaStreamTrack current = this.audioTrack;
        Logger2.i("ImWebRtcEngine", "ensureLocalAudioCapture ok trackId=" + (current != null ? current.id() : null));
        return true;
    }

    /**
     * Returns true when a local video track exists and is attached; only unpaused video calls
     * qualify. An existing track just gets its sinks re-attached, while a new one is also added to
     * the connection.
     */
    public final boolean ensureLocalVideo() {
        if (this.callType == CallMediaType.VIDEO && !this.videoPaused) {
            if (this.localVideoTrack != null) {
                attachAllSinks();
                return true;
            }
            startLocalVideo();
            MediaStreamTrack track = this.localVideoTrack;
            // No camera or no factory leaves the track null, so this reports failure.
            if (track == null) {
                return false;
            }
            PeerConnection pc = this.peerConnection;
            if (pc != null) {
                pc.addTrack(track, CollectionsKt.listOf("ARDAMS"));
            }
            // Must follow addTrack, because applyVideoMaxBitrate finds its target by searching the
            // connection's senders for a video track.
            applyVideoMaxBitrate(this.captureTier);
            attachAllSinks();
            Logger2.i("ImWebRtcEngine", "ensureLocalVideoCapture ok trackId=" + track.id());
            return true;
        }
        return false;
    }

    /**
     * Releases and re-initializes a renderer on the shared EGL context. mirror marks the local
     * preview: it is mirrored only when the front camera is in use, while the remote view gets
     * renderer events.
     */
    public final void setupRenderer(VideoSink sink, boolean zOrderOverlay, boolean mirror) {
        boolean isSurfaceView = sink instanceof SurfaceViewRenderer;
        // Release any previous initialization first
        if (isSurfaceView) {
            try {
                ((SurfaceViewRenderer) sink).release();
            } catch (Throwable ignored) {
            }
        } else if (sink instanceof ImCallTextureViewRenderer) {
            try {
                ((ImCallTextureViewRenderer) sink).release();
            } catch (Throwable ignored) {
            }
        }
        RemoteRendererEvents rendererEvents = null;
        EglBase base = this.eglBase;
        if (isSurfaceView) {
            SurfaceViewRenderer renderer = (SurfaceViewRenderer) sink;
            renderer.setZOrderMediaOverlay(zOrderOverlay);
            renderer.init(base.getEglBaseContext(), null);
            if (mirror) {
                renderer.setMirror(this.useFrontCamera);
            }
            renderer.setEnableHardwareScaler(true);
        } else if (sink instanceof ImCallTextureViewRenderer) {
            // Only the remote renderer (not mirrored) reports renderer events
            if (!mirror) {
                rendererEvents = new RemoteRendererEvents(this);
            }
            ImCallTextureViewRenderer renderer = (ImCallTextureViewRenderer) sink;
            EglBase.Context eglBaseContext = base.getEglBaseContext();
            // Throws if not on the main thread, so texture renderers must be set up from the UI
            // thread.
            ThreadUtils.checkIsOnMainThread();
            if (renderer.released) {
                renderer.released = false;
            }
            renderer.rendererEvents = rendererEvents;
            // Frame size, rotation and first-frame state are reset so the re-initialized renderer
            // reports fresh values for the next stream.
            renderer.frameWidth = 0;
            renderer.frameHeight = 0;
            renderer.frameRotation = 0;
            renderer.firstFrameRendered = false;
            renderer.eglRenderer.init(eglBaseContext, EglBase.CONFIG_PLAIN, new GlRectDrawer());
            renderer.initialized = true;
            if (mirror) {
                renderer.setMirror(this.useFrontCamera);
            }
            renderer.setEnableHardwareScaler(true);
        }
    }

    /**
     * Tears down any previous call with release2 and rebuilds everything: factory, optional local
     * audio, optional camera video, ICE server list, configuration and connection. It throws
     * IllegalStateException if no connection can be created.
     */
    public final void prepareConnection(CallMediaType mediaType, List iceServers, boolean requestVideoTransceiver, boolean requestAudioTransceiver) {
        release2();
        this.callType = mediaType;
        this.videoPaused = false;
        this.remoteVideoMuted = false;
        initFactory();
        PeerConnectionFactory factory = this.peerConnectionFactory;
        if (factory != null) {
            // Local audio is created only when requested; otherwise any audio track and source are
            // disposed and set to null, and no audio sender is added below.
            if (requestAudioTransceiver) {
                this.audioSource = factory.createAudioSource(new MediaConstraints());
                AudioTrack track = factory.createAudioTrack("ARDAMSa0", this.audioSource);
                this.audioTrack = track;
                if (track != null) {
                    track.setEnabled(true);
                }
            } else {
                try {
                    MediaStreamTrack track = this.audioTrack;
                    if (track != null) {
                        track.dispose();
                    }
                } catch (Throwable ignored) {
                }
                this.audioTrack = null;
                try {
                    AudioSource source = this.audioSource;
                    if (source != null) {
                        source.dispose();
                    }
                } catch (Throwable ignored) {
                }
                this.audioSource = null;
            }
            // Camera video starts only when the call is video and a video transceiver is
            // requested; otherwise no local video sender is added.
            if (mediaType == CallMediaType.VIDEO && requestVideoTransceiver) {
                startLocalVideo();
            }
        }
        List<PeerConnection.IceServer> collected = new ArrayList<>();
        for (Object item : iceServers) {
            ImIceServerDto dto = (ImIceServerDto) item;
            // Entries with no URLs are skipped. One URL uses the single-URL builder and several
            // use the list builder. Blank username or credential strings are left unset, for
            // example a username of spaces is not sent.
            List<String> urls = dto.resolvedUrls();
            PeerConnection.IceServer server;
            if (urls.isEmpty()) {
                server = null;
            } else {
                PeerConnection.IceServer.Builder builder;
                if (urls.size() == 1) {
                    builder = PeerConnection.IceServer.builder(urls.get(0));
                } else {
                    builder = PeerConnection.IceServer.builder(urls);
                }
                String username = dto.getUsername();
                if (username != null) {
                    if (StringsKt.isBlank(username)) {
                        username = null;
                    }
                    if (username != null) {
                        builder.setUsername(username);
                    }
                }
                String credential = dto.getCredential();
                if (credential != null) {
                    if (StringsKt.isBlank(credential)) {
                        credential = null;
                    }
                    if (credential != null) {
                        builder.setPassword(credential);
                    }
                }
                server = builder.createIceServer();
            }
            if (server != null) {
                collected.add(server);
            }
        }
        ArrayList<PeerConnection.IceServer> servers = new ArrayList<>(collected);
        // Public STUN servers when none are configured
        if (servers.isEmpty()) {
            // Two fallback STUN entries are added only when no configured entry produced a server.
            PeerConnection.IceServer iceServerCreateIceServer = PeerConnection.IceServer.builder("stun:stun.qq.com:3478").createIceServer();
            servers.add(iceServerCreateIceServer);
            PeerConnection.IceServer iceServerCreateIceServer2 = PeerConnection.IceServer.builder("stun:stun.miwifi.com:3478").createIceServer();
            servers.add(iceServerCreateIceServer2);
        }
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(servers);
        // Unified Plan is what the per-track addTrack and getSenders calls rely on. Candidates are
        // gathered continually, over UDP and TCP, on one bundled transport with RTCP multiplexed,
        // and the pool pre-gathers up to 10 candidates.
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        rtcConfig.iceTransportsType = PeerConnection.IceTransportsType.ALL;
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED;
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.iceCandidatePoolSize = 10;
        // The factory is read again; if it is null, control reaches the throw at the end.
        PeerConnectionFactory currentFactory = this.peerConnectionFactory;
        if (currentFactory != null) {
            PeerConnection pc = currentFactory.createPeerConnection(rtcConfig, new PeerConnectionObserver(this));
            if (pc != null) {
                this.peerConnection = pc;
                AudioTrack localAudio = this.audioTrack;
                if (localAudio != null) {
                    pc.addTrack(localAudio, CollectionsKt.listOf("ARDAMS"));
                }
                // For video calls the tier bitrate is applied right after adding the track;
                // without a local video track there is no video sender and that call changes
                // nothing.
                if (mediaType == CallMediaType.VIDEO) {
                    VideoTrack localVideo = this.localVideoTrack;
                    if (localVideo != null) {
                        pc.addTrack(localVideo, CollectionsKt.listOf("ARDAMS"));
                    }
                    applyVideoMaxBitrate(this.captureTier);
                }
                return;
            }
        }
        // Reached when the factory is missing or createPeerConnection returned null; other state
        // built above is not released here.
        throw new IllegalStateException("PeerConnection create failed");
    }

    /**
     * Re-attaches the remote renderer after remote video resumes. It only acts for unpaused video
     * calls and when the caller passes true, and returns true only if a remote track and renderer
     * exist and the renderer was attached.
     */
    public final boolean resumeRemoteVideo(boolean fromOfferOrAnswer) {
        if (this.callType == CallMediaType.VIDEO && !this.videoPaused) {
            if (!fromOfferOrAnswer) {
                return false;
            }
            // Unmuting first is required, because attachRemoteSink refuses to attach while
            // remoteVideoMuted is true.
            this.remoteVideoMuted = false;
            VideoTrack remoteTrack = this.remoteVideoTrack;
            if (remoteTrack == null) {
                return false;
            }
            VideoSink renderer = this.remoteRenderer;
            if (renderer == null) {
                return false;
            }
            if (renderer instanceof ImCallTextureViewRenderer) {
                ((ImCallTextureViewRenderer) renderer).firstFrameRendered = false;
            }
            attachRemoteSink(remoteTrack);
            return true;
        }
        return false;
    }

    /** Builds the factory ahead of the connection and, for video calls, the camera preview. */
    public final void prepareLocalMedia(CallMediaType mediaType) {
        // Unlike prepareConnection this does not call release2, so an existing factory and local
        // track are kept and reused.
        this.callType = mediaType;
        initFactory();
        if (mediaType == CallMediaType.VIDEO && this.localVideoTrack == null && !this.videoPaused) {
            startLocalVideo();
            attachAllSinks();
        }
    }

    /** Re-attaches the remote renderer to the remote track. */
    public final void refreshRemoteVideo(String reason) {
        // reason is only logged; attachRemoteSink still skips the attach while video is paused or
        // remote video is muted.
        VideoTrack track = this.remoteVideoTrack;
        Logger2.i("ImWebRtcEngine", "refreshRemoteVideo reason=" + reason + " hasTrack=" + (track != null));
        if (track != null) {
            attachRemoteSink(track);
        }
    }

    // Re-attaches the renderer to the local track if it is one of the registered sinks
    public final void addSink(VideoSink renderer) {
        // A renderer not already in sinks is ignored; this method never adds to the list.
        for (VideoSink videoSink : this.sinks) {
            if (videoSink == renderer) {
                attachSink(renderer);
                return;
            }
        }
    }

    /**
     * Frees every per-call resource and resets call flags, leaving only eglBase and the immutable
     * fields. Renderers are detached before the tracks go, the connection is closed and disposed
     * before its tracks, and the factory is disposed last.
     */
    public final void release2() {
        detachSinks();
        this.sinks.clear();
        this.remoteRenderer = null;
        if (this.dataChannelObserver != null) {
            try {
                DataChannel dataChannel = this.dataChannel;
                if (dataChannel != null) {
                    dataChannel.unregisterObserver();
                }
            } catch (Throwable ignored) {
            }
        }
        this.dataChannelObserver = null;
        try {
            DataChannel dataChannel2 = this.dataChannel;
            if (dataChannel2 != null) {
                dataChannel2.close();
            }
        } catch (Throwable ignored) {
        }
        this.dataChannel = null;
        this.pendingAnswer = null;
        this.sdpSet = false;
        // close ends transports and callbacks; dispose then frees the native connection.
        if (this.peerConnection != null) {
            this.peerConnection.close();
        }
        if (this.peerConnection != null) {
            this.peerConnection.dispose();
        }
        this.peerConnection = null;
        this.candidates.clear();
        try {
            CameraVideoCapturer cameraVideoCapturer = this.videoCapturer;
            if (cameraVideoCapturer != null) {
                // stopCapture can block and throw InterruptedException; it is swallowed so
                // teardown continues.
                cameraVideoCapturer.stopCapture();
            }
        } catch (Throwable ignored) {
        }
        if (this.videoCapturer != null) {
            this.videoCapturer.dispose();
        }
        this.videoCapturer = null;
        if (this.surfaceTextureHelper != null) {
            this.surfaceTextureHelper.dispose();
        }
        this.surfaceTextureHelper = null;
        if (this.localVideoTrack != null) {
            this.localVideoTrack.dispose();
        }
        this.localVideoTrack = null;
        if (this.videoSource != null) {
            this.videoSource.dispose();
        }
        this.videoSource = null;
        if (this.audioTrack != null) {
            this.audioTrack.dispose();
        }
        this.audioTrack = null;
        if (this.audioSource != null) {
            this.audioSource.dispose();
        }
        this.audioSource = null;
        if (this.audioDeviceModule != null) {
            this.audioDeviceModule.release();
        }
        this.audioDeviceModule = null;
        // Disposed after all sources, tracks and the connection it created; the field is nulled so
        // the next initFactory builds a new one.
        if (this.peerConnectionFactory != null) {
            this.peerConnectionFactory.dispose();
        }
        this.peerConnectionFactory = null;
        this.remoteVideoTrack = null;
        this.candidates.clear();
        this.connected = false;
        this.iceConnected = false;
        this.captureTier = CallMode.NORMAL;
        this.captureSuspended = false;
    }

    /**
     * Sends text over the data channel as UTF-8 bytes, for example "{}" as 2 bytes. It returns
     * false when there is no channel, the channel is not OPEN, or send throws; otherwise it
     * returns what send reports.
     */
    public final boolean sendMessage(String json) {
        DataChannel channel = this.dataChannel;
        if (channel == null || channel.state() != DataChannel.State.OPEN) {
            return false;
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        // binary false marks the buffer as a text message.
        DataChannel.Buffer buffer = new DataChannel.Buffer(ByteBuffer.wrap(bytes), false);
        try {
            return channel.send(buffer);
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Applies a remote answer only while a local offer is pending. STABLE with a remote
     * description already set is taken as already applied and returns Unit without changes; STABLE
     * without one and every other state throw. A missing connection throws at once instead of
     * suspending.
     */
    public final Object applyRemoteSdp(String sdp, String type, kotlin.coroutines.Continuation completion) {
        PeerConnection pc = this.peerConnection;
        if (pc == null) {
            throw new IllegalStateException("peerConnection null");
        }
        PeerConnection.SignalingState signal = pc.signalingState();
        int mapped;
        if (signal == null) {
            mapped = -1;
        } else {
            // HAVE_LOCAL_OFFER maps to 1, STABLE to 2 and any other state to 0, which reaches the
            // throwing default.
            mapped = signal == PeerConnection.SignalingState.HAVE_LOCAL_OFFER ? 1 : signal == PeerConnection.SignalingState.STABLE ? 2 : 0;
        }
        switch (mapped) {
            case 1: {
                Object result = setRemoteSdp(sdp, type, completion);
                if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 2:
                if (pc.getRemoteDescription() == null) {
                    throw new IllegalStateException("unexpected signalingState=STABLE without remoteDescription");
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("unexpected signalingState=" + signal.name() + " expect=HAVE_LOCAL_OFFER");
        }
    }
}
