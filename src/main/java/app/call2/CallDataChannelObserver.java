/*
 * Handles text control messages arriving on a WebRTC data channel, and sends queued control
 * messages once the channel opens. onMessage drops binary frames and decodes the rest as UTF-8. It
 * then tests three kinds in a fixed order (hang-up, switch to voice, camera) using substring
 * checks, and the first match wins. Each match updates the shared WebRtcEngine and, when the
 * engine's observer is set, the CallController behind it. onStateChange reads the engine's
 * pendingAnswer and sdpSet fields and sends the camera state and the switch_voice notice from
 * them.
 */
package app.call2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.webrtc.DataChannel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CallDataChannelObserver implements DataChannel.Observer {
    /**
     * Read only in onStateChange to check whether the channel has reached OPEN.
     */
    public final DataChannel channel;
    public final WebRtcEngine session;

    public CallDataChannelObserver(WebRtcEngine webRtcEngine, DataChannel dataChannel) {
        this.session = webRtcEngine;
        this.channel = dataChannel;
    }

    @Override
    public final void onBufferedAmountChange(long previousAmount) {
    }

    @Override
    public final void onMessage(DataChannel.Buffer buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // Binary frames carry no control message here and are ignored outright.
        if (buffer.binary) {
            return;
        }
        // remaining() sizes the array to the bytes between position and limit, and get() copies
        // them all and advances the buffer position.
        byte[] bytes = new byte[buffer.data.remaining()];
        buffer.data.get(bytes);
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        String text = new String(bytes, charset);
        WebRtcEngine webRtcEngine = this.session;
        String hangUpText = StringsKt.trim((CharSequence) text).toString();
        // Matching is by case-sensitive substring, not JSON parsing, so any text containing both a
        // quoted "type" and hang_up counts. Because this test runs first, a message that also
        // contains switch_voice or camera is treated only as a hang-up.
        if (StringsKt.contains(hangUpText, "\"type\"", false) && StringsKt.contains(hangUpText, "hang_up", false)) {
            CallSessionHandle observer = webRtcEngine.observer;
            if (observer != null) {
                CallController impl = (CallController) observer;
                CallPhase callPhase = ((ImCallUiState) impl.getCallStateFlow().getValue()).phase;
                // A hang-up only ends the call while it is connecting or in progress; in any other
                // phase the message is consumed and nothing happens.
                if (callPhase == CallPhase.CONNECTING || callPhase == CallPhase.IN_CALL) {
                    impl.finishCall("normal", "");
                }
            }
            return;
        }
        String switchVoiceText = StringsKt.trim((CharSequence) text).toString();
        if (StringsKt.contains(switchVoiceText, "\"type\"", false) && StringsKt.contains(switchVoiceText, "switch_voice", false)) {
            // Switching to voice means the peer stops sending video, so the engine flag is cleared
            // and the controller gets the video-off change before the voice-switch notice.
            webRtcEngine.setRemoteVideoEnabled(false);
            CallSessionHandle observer = webRtcEngine.observer;
            if (observer != null) {
                ((CallController) observer).onRemoteVideoEnabledChanged(false);
            }
            // The observer is read again before each notification rather than cached, and each
            // call is skipped while it is null.
            CallSessionHandle observer2 = webRtcEngine.observer;
            if (observer2 != null) {
                ((CallController) observer2).onPeerSwitchedToVoice();
            }
            return;
        }
        String cameraText = StringsKt.trim((CharSequence) text).toString();
        boolean hasType = StringsKt.contains(cameraText, "\"type\"", false);
        // camera 消息：enabled 为 false/true 时取对应值，否则忽略
        Boolean enabled = null;
        if (hasType && StringsKt.contains(cameraText, "camera", false)) {
            // "enabled":false is tested first, both with and without one space after the colon, so
            // false wins if both values appear. Any other spelling, such as two spaces, leaves
            // enabled null and the camera message is ignored. Example: {"type":"camera","enabled":
            // true} yields TRUE.
            if (!StringsKt.contains(cameraText, "\"enabled\":false", false) && !StringsKt.contains(cameraText, "\"enabled\": false", false)) {
                if (StringsKt.contains(cameraText, "\"enabled\":true", false) || StringsKt.contains(cameraText, "\"enabled\": true", false)) {
                    enabled = Boolean.TRUE;
                }
            } else {
                enabled = Boolean.FALSE;
            }
        }
        if (enabled != null) {
            boolean cameraEnabled = enabled;
            webRtcEngine.setRemoteVideoEnabled(cameraEnabled);
            CallSessionHandle observer = webRtcEngine.observer;
            if (observer != null) {
                ((CallController) observer).onRemoteVideoEnabledChanged(cameraEnabled);
            }
        }
    }

    @Override
    public final void onStateChange() {
        // Only a transition to OPEN triggers the resend; every other state change is ignored.
        if (this.channel.state() == DataChannel.State.OPEN) {
            // 通道打开后补发待发送的摄像头状态与切语音通知
            Boolean cameraEnabled = this.session.pendingAnswer;
            // pendingAnswer holds the camera state to report, sent for example as
            // {"type":"camera","enabled":true}; this method does not clear it.
            if (cameraEnabled != null) {
                this.session.sendMessage("{\"type\":\"camera\",\"enabled\":" + cameraEnabled.booleanValue() + "}");
            }
            // sdpSet is cleared only when sendMessage reports success, so a failed send leaves the
            // voice-switch notice pending for a later OPEN transition.
            if (this.session.sdpSet && this.session.sendMessage("{\"type\":\"switch_voice\"}")) {
                this.session.sdpSet = false;
            }
        }
    }
}
