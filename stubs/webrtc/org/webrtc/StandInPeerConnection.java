// Part of the WebRTC stand-in (see PeerConnectionFactory): a PeerConnection in plain Java. No media flows and no
// network is probed; it writes an SDP offer or answer for the tracks added, keeps the signalling state as WebRTC does
// (offer: HAVE_LOCAL_OFFER, then STABLE with the remote answer; HAVE_REMOTE_OFFER, then STABLE with the local answer),
// gathers one loopback host candidate per local description and reports ICE connected once both descriptions are set
// and a remote candidate came, as ICE needs a candidate pair (not before the answer is even sent).
// Callbacks come on one signalling thread, as the native library's do.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class StandInPeerConnection extends PeerConnection {
    private static final ExecutorService SIGNALLING = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "standin-webrtc-signalling");
        t.setDaemon(true);
        return t;
    });
    private final Observer observer;
    private final List<RtpSender> senders = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new java.util.concurrent.CopyOnWriteArrayList<>();
    private volatile SignalingState signaling = SignalingState.STABLE;
    private volatile IceConnectionState ice = IceConnectionState.NEW;
    private volatile SessionDescription local;
    private volatile SessionDescription remote;
    private final String ufrag = UUID.randomUUID().toString().substring(0, 8);
    private int candidatePort = 50000;

    StandInPeerConnection(Observer observer) {
        super(1L);
        this.observer = observer;
    }

    private boolean has(String kind) {
        for (RtpSender s : senders) {
            if (s.track() != null && kind.equals(s.track().kind())) return true;
        }
        return false;
    }

    private String sdp(SessionDescription.Type type, String peer) {
        boolean video = has("video") || peer != null && peer.contains("m=video");
        StringBuilder b = new StringBuilder("v=0\r\no=- ").append(Math.abs(ufrag.hashCode())).append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n")
                .append("a=group:BUNDLE 0").append(video ? " 1" : "").append("\r\n");
        String setup = type == SessionDescription.Type.OFFER ? "actpass" : "active";
        b.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=ice-ufrag:").append(ufrag)
                .append("\r\na=ice-pwd:").append(ufrag).append(ufrag).append("\r\na=setup:").append(setup)
                .append("\r\na=mid:0\r\na=sendrecv\r\na=rtcp-mux\r\na=rtpmap:111 opus/48000/2\r\n");
        if (video) {
            b.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 0.0.0.0\r\na=mid:1\r\na=sendrecv\r\na=rtcp-mux\r\na=rtpmap:96 VP8/90000\r\n");
        }
        return b.toString();
    }

    private void setSignaling(SignalingState state) {
        signaling = state;
        observer.onSignalingChange(state);
    }

    private void connectWhenNegotiated() {
        if (local == null || remote == null || remoteCandidates.isEmpty() || signaling != SignalingState.STABLE || ice == IceConnectionState.CONNECTED) return;
        ice = IceConnectionState.CHECKING;
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        ice = IceConnectionState.CONNECTED;
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        observer.onConnectionChange(PeerConnectionState.CONNECTED);
    }

    @Override
    public SessionDescription getLocalDescription() {
        return local;
    }

    @Override
    public SessionDescription getRemoteDescription() {
        return remote;
    }

    @Override
    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        return new Channel(label);
    }

    @Override
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SIGNALLING.execute(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp(SessionDescription.Type.OFFER, null))));
    }

    @Override
    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SIGNALLING.execute(() -> {
            if (signaling != SignalingState.HAVE_REMOTE_OFFER) {
                sdpObserver.onCreateFailure("CreateAnswer called in state " + signaling.name());
            } else {
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp(SessionDescription.Type.ANSWER, remote.description)));
            }
        });
    }

    @Override
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        SIGNALLING.execute(() -> {
            boolean offer = sdp.type == SessionDescription.Type.OFFER;
            if (offer ? signaling != SignalingState.STABLE && signaling != SignalingState.HAVE_LOCAL_OFFER : signaling != SignalingState.HAVE_REMOTE_OFFER) {
                sdpObserver.onSetFailure("SetLocalDescription " + sdp.type.canonicalForm() + " in state " + signaling.name());
                return;
            }
            local = sdp;
            setSignaling(offer ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            observer.onIceGatheringChange(IceGatheringState.GATHERING);
            observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 127.0.0.1 " + candidatePort++ + " typ host"));
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
            connectWhenNegotiated();
        });
    }

    @Override
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        SIGNALLING.execute(() -> {
            boolean offer = sdp.type == SessionDescription.Type.OFFER;
            if (offer ? signaling != SignalingState.STABLE && signaling != SignalingState.HAVE_REMOTE_OFFER : signaling != SignalingState.HAVE_LOCAL_OFFER) {
                sdpObserver.onSetFailure("SetRemoteDescription " + sdp.type.canonicalForm() + " in state " + signaling.name());
                return;
            }
            remote = sdp;
            setSignaling(offer ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            connectWhenNegotiated();
        });
    }

    @Override
    public void restartIce() {
    }

    @Override
    public void setAudioPlayout(boolean playout) {
    }

    @Override
    public void setAudioRecording(boolean recording) {
    }

    @Override
    public boolean setConfiguration(RTCConfiguration config) {
        return true;
    }

    @Override
    public boolean addIceCandidate(IceCandidate candidate) {
        if (remote == null) return false;
        remoteCandidates.add(candidate);
        SIGNALLING.execute(this::connectWhenNegotiated);
        return true;
    }

    @Override
    public void addIceCandidate(IceCandidate candidate, AddIceObserver addIceObserver) {
        if (addIceCandidate(candidate)) addIceObserver.onAddSuccess();
        else addIceObserver.onAddFailure("no remote description");
    }

    @Override
    public List<RtpSender> getSenders() {
        return Collections.unmodifiableList(new ArrayList<>(senders));
    }

    @Override
    public List<RtpReceiver> getReceivers() {
        return Collections.emptyList();
    }

    @Override
    public List<RtpTransceiver> getTransceivers() {
        return Collections.emptyList();
    }

    @Override
    public RtpSender addTrack(MediaStreamTrack track) {
        return addTrack(track, Collections.emptyList());
    }

    @Override
    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        RtpSender sender = new RtpSender(track, streamIds);
        senders.add(sender);
        return sender;
    }

    @Override
    public boolean removeTrack(RtpSender sender) {
        return senders.remove(sender);
    }

    @Override
    public void getStats(RTCStatsCollectorCallback callback) {
        SIGNALLING.execute(() -> callback.onStatsDelivered(new RTCStatsReport(System.nanoTime() / 1000, Collections.emptyMap())));
    }

    @Override
    public SignalingState signalingState() {
        return signaling;
    }

    @Override
    public IceConnectionState iceConnectionState() {
        return ice;
    }

    @Override
    public void close() {
        signaling = SignalingState.CLOSED;
        ice = IceConnectionState.CLOSED;
    }

    @Override
    public void dispose() {
        close();
        senders.clear();
    }

    /** A local audio track: its id, kind and enabled flag. */
    static final class Audio extends AudioTrack {
        private final String id;
        private boolean enabled = true;

        Audio(String id) {
            super(1L);
            this.id = id;
        }

        @Override public String id() { return id; }
        @Override public String kind() { return AUDIO_TRACK_KIND; }
        @Override public boolean enabled() { return enabled; }
        @Override public boolean setEnabled(boolean enable) { enabled = enable; return true; }
        @Override public State state() { return State.LIVE; }
        @Override public void setVolume(double volume) { }
        @Override public void addSink(AudioTrackSink sink) { }
        @Override public void removeSink(AudioTrackSink sink) { }
        @Override public void dispose() { }
    }

    /** A local video track: its sinks get no frames. */
    static final class Video extends VideoTrack {
        private final String id;
        private boolean enabled = true;

        Video(String id) {
            super(1L);
            this.id = id;
        }

        @Override public String id() { return id; }
        @Override public String kind() { return VIDEO_TRACK_KIND; }
        @Override public boolean enabled() { return enabled; }
        @Override public boolean setEnabled(boolean enable) { enabled = enable; return true; }
        @Override public State state() { return State.LIVE; }
        @Override public void addSink(VideoSink sink) { }
        @Override public void removeSink(VideoSink sink) { }
        @Override public void setShouldReceive(boolean shouldReceive) { }
        @Override public boolean shouldReceive() { return true; }
        @Override public void dispose() { }
    }

    /** A video source whose capturer observer drops the camera's frames. */
    static final class Source extends VideoSource {
        Source() {
            super(1L);
        }

        @Override public void adaptOutputFormat(int width, int height, int fps) { }
        @Override public void adaptOutputFormat(int landscapeWidth, int landscapeHeight, int portraitWidth, int portraitHeight, int fps) { }
        @Override public void setIsScreencast(boolean isScreencast) { }
        @Override public void setVideoProcessor(VideoProcessor processor) { }
        @Override public MediaSource.State state() { return MediaSource.State.LIVE; }
        @Override public void dispose() { }

        @Override
        public CapturerObserver getCapturerObserver() {
            return new CapturerObserver() {
                @Override public void onCapturerStarted(boolean success) { }
                @Override public void onCapturerStopped() { }
                @Override public void onFrameCaptured(VideoFrame frame) { }
            };
        }
    }

    /** A data channel with no peer to open it: it stays CONNECTING until closed. */
    static final class Channel extends DataChannel {
        private final String label;
        private State state = State.CONNECTING;

        Channel(String label) {
            super(1L);
            this.label = label;
        }

        @Override public void registerObserver(Observer observer) { }
        @Override public void unregisterObserver() { }
        @Override public String label() { return label; }
        @Override public int id() { return 0; }
        @Override public State state() { return state; }
        @Override public long bufferedAmount() { return 0; }
        @Override public void close() { state = State.CLOSED; }
        @Override public boolean send(Buffer buffer) { return false; }
        @Override public void dispose() { close(); }
    }
}
