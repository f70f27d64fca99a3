// Stand-in for stream-webrtc-android's RtpSender, whose constructor and members reach the native library (built for
// Android devices only): a sender of StandInPeerConnection holds its track, streams and encoding parameters.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RtpSender {
    private static int nextId;
    private final String id;
    private MediaStreamTrack cachedTrack;
    private List<String> streams;
    private RtpParameters parameters;

    public RtpSender(long nativeRtpSender) {
        this(null, Collections.emptyList());
    }

    RtpSender(MediaStreamTrack track, List<String> streamIds) {
        synchronized (RtpSender.class) {
            id = "sender-" + ++nextId;
        }
        cachedTrack = track;
        streams = new ArrayList<>(streamIds);
        List<RtpParameters.Encoding> encodings = new ArrayList<>();
        encodings.add(new RtpParameters.Encoding(null, true, null));
        parameters = new RtpParameters("tx-" + id, RtpParameters.DegradationPreference.BALANCED, null,
                new ArrayList<>(), encodings, new ArrayList<>());
    }

    public boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
        cachedTrack = track;
        return true;
    }

    public MediaStreamTrack track() {
        return cachedTrack;
    }

    public void setStreams(List<String> streamIds) {
        streams = new ArrayList<>(streamIds);
    }

    public List<String> getStreams() {
        return streams;
    }

    public boolean setParameters(RtpParameters parameters) {
        this.parameters = parameters;
        return true;
    }

    public RtpParameters getParameters() {
        return parameters;
    }

    public String id() {
        return id;
    }

    public DtmfSender dtmf() {
        return null;
    }

    public void setFrameEncryptor(FrameEncryptor frameEncryptor) {
    }

    public void dispose() {
        cachedTrack = null;
    }
}
