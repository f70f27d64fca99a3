/*
 * Builds a table from each ICE connection state's ordinal to a fixed code from 1 to 5, which
 * PeerConnectionObserver switches on; states not listed keep code 0.
 */
package app.call2;

import org.webrtc.PeerConnection;

// Maps ICE connection states to the indices switched on in PeerConnectionObserver.
public abstract class IceConnectionStateSwitchMap {
    public static final int[] $SwitchMap$org$webrtc$PeerConnection$IceConnectionState;

    static {
        // Sized from values(), so any ordinal is a valid index.
        int[] iArr = new int[PeerConnection.IceConnectionState.values().length];
        try {
            // Catching NoSuchFieldError lets the table load against a WebRTC build that lacks one
            // of these constants; that entry simply stays 0.
            iArr[PeerConnection.IceConnectionState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PeerConnection.IceConnectionState.COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PeerConnection.IceConnectionState.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PeerConnection.IceConnectionState.DISCONNECTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PeerConnection.IceConnectionState.CLOSED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$org$webrtc$PeerConnection$IceConnectionState = iArr;
    }
}
