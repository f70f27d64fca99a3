/*
 * Polls WebRTC link stats every 2 s while connecting or in a call and uses them in three ways. It
 * declares media recovery, sends a SNAPSHOT report at most every 5 s, and updates poor, good and
 * loss streak counters kept in CallController fields. The streaks set networkQuality and
 * peerNetworkPoor and switch capture to REDUCED or back. connectStartedAt,
 * mediaRecoveryCooldownUntil and lastMediaRecoveryAt are the shared timestamps that gate these
 * steps.
 */
package app.call2

import android.os.SystemClock
import com.google.gson.JsonObject
import app.util3.delay
import kotlinx.coroutines.launch

internal suspend fun CallController.qualityReportCoroutine() {

    // The loop has no exit condition, and every round begins with the 2 s delay, including rounds
    // that are skipped.
    while (true) {
        delay(2_000L)
        val cs = callStateFlow.value
        val phase = cs.phase
        if (
            phase != CallPhase.IN_CALL &&
            phase != CallPhase.CONNECTING
        ) {
            continue
        }
        // A failed stats query counts as "no stats" for this round
        val stats = runCatching { webRtcEngine.getStats() as CallLinkStats }.getOrNull()
        if (stats == null) {
            continue
        }
        val state = callStateFlow.value
        // While remote video is enabled but not yet ready, recovery is judged on video inbound
        // instead of audio inbound.
        val remoteHeld = state.isVideoActive() && state.remoteVideoEnabled && !state.remoteVideoReady
        val networkQuality = state.networkQuality
        val inboundFractionLost = stats.inboundFractionLost
        if (networkQuality == CallMediaState.RECONNECTING_MEDIA) {
            val hasInbound = if (remoteHeld) stats.hasVideoInbound else stats.hasAudioInbound
            // Recovery needs the chosen stream flowing and inbound loss unknown or under 10%: loss
            // 0.05 passes, 0.12 does not.
            if (hasInbound && (inboundFractionLost == null || inboundFractionLost < 0.1)) {
                markMediaLinkRecovered("stats_media_flowing")
            }
        }

        // State is read again because markMediaLinkRecovered may have changed networkQuality.
        val cs2 = callStateFlow.value
        if (cs2.phase == CallPhase.IN_CALL) {
            val roomId = cs2.roomId
            if (!roomId.isNullOrBlank()) {
                val cns = cs2.networkQuality
                // Snapshots are skipped during either kind of reconnect and when the stats carry
                // neither RTT nor any loss figure.
                if (cns != CallMediaState.RECONNECTING_MEDIA && cns != CallMediaState.RECONNECTING_SIGNAL &&
                    (stats.rttMs != null || stats.inboundFractionLost != null || stats.outboundFractionLost != null)
                ) {
                    val now = SystemClock.elapsedRealtime()
                    // connectStartedAt holds the time of the last snapshot, and zero or less means
                    // none has been sent; with a last snapshot at 10_000 ms, a round at 13_000 is
                    // skipped and one at 15_000 sends.
                    if (connectStartedAt <= 0L || now - connectStartedAt >= 5_000L) {
                        connectStartedAt = now
                        val mode = webRtcEngine.captureTier
                        // Tier is chosen by the declaration order of the quality values
                        val tier =
                            when (cns.ordinal) {
                                // Only the first quality value consults the capture tier; under
                                // REDUCED capture it reports weak instead of normal.
                                0 -> if (mode != CallMode.REDUCED) "normal" else "weak"
                                1 -> "weak"
                                2 -> "worst"
                                3 -> "weak"
                                else -> throw NoWhenBranchMatchedException()
                            }

                        val cid = roomId
                        val linkStats = stats
                        if (!cid.isNullOrBlank()) {
                            val report = JsonObject()
                            val rtt = linkStats.rttMs
                            if (rtt != null) {
                                report.addProperty("rtt", rtt.toDouble())
                            }

                            // Outbound loss is preferred, and inbound loss is used only when
                            // outbound is unknown.
                            val lossRate = linkStats.outboundFractionLost ?: linkStats.inboundFractionLost
                            if (lossRate != null) {
                                report.addProperty("lossRate", lossRate.toDouble())
                            }

                            val t = tier.trim()
                            if (t.isNotEmpty()) {
                                report.addProperty("tier", t)
                            }

                            // The report may hold only the tier when RTT and loss are both
                            // missing.
                            callStateReporter.sendEvent(report, cid, "SNAPSHOT")
                        }
                    }
                }
            }
        }

        // Streaks are left untouched while media is reconnecting or before mediaRecoveryCooldownUntil.
        if ((stats.rttMs != null || stats.inboundFractionLost != null || stats.outboundFractionLost != null) &&
            SystemClock.elapsedRealtime() >= mediaRecoveryCooldownUntil &&
            callStateFlow.value.networkQuality != CallMediaState.RECONNECTING_MEDIA
        ) {
            val rtt = stats.rttMs
            val outboundLoss = stats.outboundFractionLost
            val inboundLoss = stats.inboundFractionLost
            // A sample is poor at RTT of 400 ms or more, or at 8% loss or more in either
            // direction; highLoss is counted separately, only for inbound loss of 10% or more.
            val poorSample = (rtt != null && rtt >= 400.0) ||
                (outboundLoss != null && outboundLoss >= 0.08) ||
                (inboundLoss != null && inboundLoss >= 0.08)
            val highLoss = inboundLoss != null && inboundLoss >= 0.1
            // A poor sample resets the good streak and a non-poor one resets the poor streak:
            // poor, poor, good gives poor streaks 1, 2, 0 and good streaks 0, 0, 1.
            val poorStreak = if (poorSample) poorSampleStreak + 1 else 0
            poorSampleStreak = poorStreak
            goodSampleStreak = if (poorSample) 0 else goodSampleStreak + 1
            val lossStreak = if (highLoss) lossSampleStreak + 1 else 0
            lossSampleStreak = lossStreak
            val isPoor = poorStreak >= 2
            // lossWarning needs two high-loss rounds in a row and no poor verdict.
            val lossWarning = lossStreak >= 2 && !isPoor

            val current = callStateFlow.value
            if (current.phase == CallPhase.IN_CALL || current.phase == CallPhase.CONNECTING) {
                val quality = current.networkQuality
                // During a signal reconnect networkQuality is kept as is, and only peerNetworkPoor
                // follows the samples.
                if (quality == CallMediaState.RECONNECTING_SIGNAL) {
                    if (current.peerNetworkPoor != lossWarning) {
                        updateState(current.copy(peerNetworkPoor = lossWarning))
                    }
                } else {
                    val target = if (isPoor) CallMediaState.POOR else CallMediaState.GOOD
                    // State is written only when the quality or the flag actually differs.
                    if (quality != target || current.peerNetworkPoor != lossWarning) {
                        updateState(current.copy(networkQuality = target, peerNetworkPoor = lossWarning))
                    }
                    // A poor verdict requests cellular assist on every such round. Without reduced
                    // capture it blocks restoring for 10 s and launches the switch and report.
                    // With reduced capture already active it reapplies REDUCED.
                    if (isPoor) {
                        maybeRequestCellularAssist("link_poor")
                        val captureMode = webRtcEngine.captureTier
                        if (captureMode != CallMode.REDUCED) {
                            // Keep the reduced mode for a while before trying to restore it
                            lastMediaRecoveryAt = SystemClock.elapsedRealtime() + 10_000L
                            val modeName = CallStateReporter.captureName(captureMode)
                            val currentRoomId = current.roomId
                            scope.launch { reportTierCoroutine(currentRoomId, modeName, stats) }
                        } else {
                            scope.launch { reducedModeCoroutine() }
                        }
                    } else if (target == CallMediaState.GOOD && goodSampleStreak >= 3 &&
                        SystemClock.elapsedRealtime() >= lastMediaRecoveryAt
                    ) {
                        val reduced = CallMode.REDUCED
                        if (webRtcEngine.captureTier == reduced) {
                            // Resetting the streak means the next restore attempt needs three more
                            // good rounds.
                            goodSampleStreak = 0
                            val modeName = CallStateReporter.captureName(reduced)
                            val currentRoomId = current.roomId
                            scope.launch { SignalingSender(this@qualityReportCoroutine).send(currentRoomId, modeName, stats) }
                        }
                    }
                }
            }
        }
    }
}
