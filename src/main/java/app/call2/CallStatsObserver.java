/*
 * Converts a WebRTC stats report into a CallLinkStats and resumes a waiting coroutine with it.
 * onStatsDelivered returns at once unless the continuation is still active. Otherwise it walks
 * every stats entry once, collecting round-trip time from qualifying candidate pairs and loss and
 * sent counts from outbound RTP entries, with their linked remote reports. Inbound RTP entries
 * supply loss and receive counts. At the end it derives the inbound and outbound loss ratios and
 * whether remote audio and video are arriving.
 */
package app.call2;

import java.util.Map;

import org.webrtc.RTCStats;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class CallStatsObserver implements RTCStatsCollectorCallback {
    /**
     * The coroutine suspended until stats arrive; it is resumed with the assembled CallLinkStats.
     */
    public final CancellableContinuation $cont;
    public final WebRtcEngine this$0;

    public CallStatsObserver(WebRtcEngine webRtcEngine, CancellableContinuationImpl cancellableContinuation) {
        this.$cont = cancellableContinuation;
        this.this$0 = webRtcEngine;
    }

    @Override
    public final void onStatsDelivered(RTCStatsReport report) {
        CancellableContinuation continuation = this.$cont;
        // A cancelled or already resumed continuation must not be resumed, so an inactive one
        // causes the report to be dropped.
        if (continuation.isActive()) {
            // A null report throws here instead of being treated as empty.
            Intrinsics.checkNotNull(report);
            boolean remoteVideoReceiving = false;
            boolean remoteAudioReceiving = false;
            long inboundPacketsLost = 0L;
            // Stays null when no candidate pair qualifies or none gives a usable time, and is
            // passed on as null.
            Double roundTripMs = null;
            long inboundPacketsReceived = 0L;
            long outboundPacketsLost = 0L;
            long outboundPacketsSent = 0L;
            for (RTCStats stats : report.getStatsMap().values()) {
                Map<String, Object> members = stats.getMembers();
                String type = stats.getType();
                // Entries with no type cannot be classified and are skipped.
                if (type == null) {
                    continue;
                }
                switch (type) {
                    case "candidate-pair": {
                        Object selected = members.get("selected");
                        Boolean selectedFlag = selected instanceof Boolean ? (Boolean) selected : null;
                        Object state = members.get("state");
                        String stateText = state != null ? state.toString() : null;
                        Object nominated = members.get("nominated");
                        Boolean nominatedFlag = nominated instanceof Boolean ? (Boolean) nominated : null;
                        // A pair qualifies if it is selected, nominated, or its state is
                        // "succeeded" ignoring case. When several pairs qualify, the one visited
                        // last overwrites roundTripMs.
                        if (Intrinsics.areEqual(selectedFlag, Boolean.TRUE) || Intrinsics.areEqual(nominatedFlag, Boolean.TRUE) || StringsKt.equals(stateText, "succeeded", true)) {
                            // 优先取 currentRoundTripTime，缺失时退回 totalRoundTripTime（单位秒）
                            Object current = members.get("currentRoundTripTime");
                            Number roundTrip = current instanceof Number ? (Number) current : null;
                            if (roundTrip == null) {
                                Object total = members.get("totalRoundTripTime");
                                Object responses = members.get("responsesReceived");
                                // Fallback is the mean time per response: 0.6 s total over 12
                                // responses gives 0.05 s. Zero or missing responses give null,
                                // which avoids dividing by zero.
                                roundTrip = total instanceof Number && responses instanceof Number && ((Number) responses).longValue() > 0L
                                        ? Double.valueOf(((Number) total).doubleValue() / ((Number) responses).longValue()) : null;
                            }
                            Double roundTripSeconds = roundTrip != null ? Double.valueOf(roundTrip.doubleValue()) : null;
                            // Negative times are rejected. The rest convert from seconds to
                            // milliseconds, so 0.05 becomes 50.0.
                            if (roundTripSeconds != null && roundTripSeconds >= 0.0) {
                                roundTripMs = roundTripSeconds * 1000.0;
                            }
                        }
                        break;
                    }
                    case "outbound-rtp": {
                        Object remoteId = members.get("remoteId");
                        // Outbound loss is read from the remote report that remoteId names in the
                        // same report. If that link is missing, the entry adds no loss but its
                        // packetsSent still counts.
                        RTCStats remote = remoteId != null ? report.getStatsMap().get(remoteId.toString()) : null;
                        Object lost = remote != null ? remote.getMembers().get("packetsLost") : null;
                        Number lostCount = lost instanceof Number ? (Number) lost : null;
                        outboundPacketsLost += lostCount != null ? lostCount.longValue() : 0L;
                        Object sent = members.get("packetsSent");
                        Number sentCount = sent instanceof Number ? (Number) sent : null;
                        outboundPacketsSent += sentCount != null ? sentCount.longValue() : 0L;
                        break;
                    }
                    case "inbound-rtp": {
                        Object kind = members.get("kind");
                        String kindText;
                        // kind falls back to mediaType and then to an empty string, which matches
                        // neither audio nor video, so such an entry only adds to the loss and
                        // receive totals.
                        if (kind == null || (kindText = kind.toString()) == null) {
                            Object mediaType = members.get("mediaType");
                            if (mediaType != null) {
                                kindText = mediaType.toString();
                            } else {
                                kindText = "";
                            }
                        }
                        Object received = members.get("packetsReceived");
                        Number receivedCount = received instanceof Number ? (Number) received : null;
                        long packetsReceived = receivedCount != null ? receivedCount.longValue() : 0L;
                        Object decoded = members.get("framesDecoded");
                        Number decodedCount = decoded instanceof Number ? (Number) decoded : null;
                        long framesDecoded = decodedCount != null ? decodedCount.longValue() : 0L;
                        // Video counts as arriving if either packets or decoded frames are
                        // positive, while audio needs received packets.
                        if (StringsKt.equals(kindText, "video", true) && (packetsReceived > 0L || framesDecoded > 0L)) {
                            remoteVideoReceiving = true;
                        }
                        if (StringsKt.equals(kindText, "audio", true) && packetsReceived > 0L) {
                            remoteAudioReceiving = true;
                        }
                        Object lost = members.get("packetsLost");
                        Number lostCount = lost instanceof Number ? (Number) lost : null;
                        inboundPacketsLost += lostCount != null ? lostCount.longValue() : 0L;
                        inboundPacketsReceived += packetsReceived;
                        break;
                    }
                    default:
                        break;
                }
            }
            // Inbound loss ratio is lost / (received + lost): 5 lost and 95 received gives 0.05. A
            // total of zero yields null rather than a division by zero, and the outbound ratio is
            // lost / (lost + sent) on the same terms.
            long inboundTotal = inboundPacketsReceived + inboundPacketsLost;
            long outboundTotal = outboundPacketsLost + outboundPacketsSent;
            CallLinkStats linkStats = new CallLinkStats(roundTripMs, inboundTotal > 0L ? Double.valueOf((double) inboundPacketsLost / inboundTotal) : null,
                    outboundTotal > 0L ? Double.valueOf((double) outboundPacketsLost / outboundTotal) : null, remoteVideoReceiving, remoteAudioReceiving);
            continuation.resumeWith(linkStats);
        }
    }
}
