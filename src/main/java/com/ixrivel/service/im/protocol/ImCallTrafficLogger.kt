/*
 * Formats one-line debug records of call signaling and call state under a single tag, and each
 * call site passes in the ids, lengths and flags it already holds. Most entry points build a
 * key=value string and hand it to the private log helper, which writes through android.util.Log at
 * debug level. ICE candidate sends and local ICE buffering go through Logger2.logQuietly instead.
 * Inbound call events and invite messages that fail to parse can also have their raw text dumped
 * in 3500-character pieces while Logger2.enabled is set. The object keeps no mutable state, so its
 * methods can be called in any order.
 */
package com.ixrivel.service.im.protocol

import android.util.Log
import app.location2.Logger2

/**
 * 通话信令与状态日志（adb 检索标签 [TAG]）。
 */
internal object ImCallTrafficLogger {

    private const val TAG = "ImCallTraffic"
    /** 解析失败日志中原始消息预览的最大长度 */
    private const val RAW_PREVIEW_LEN = 320

    /**
     * Records the start of an outgoing call together with the session-ready and socket-connected
     * flags exactly as the caller passes them.
     */
    fun logStartOutgoing(peerUserId: Long, mediaType: String, sessionReady: Boolean, wsConnected: Boolean) {
        log("startOutgoing peerId=$peerUserId media=$mediaType sessionReady=$sessionReady wsConnected=$wsConnected")
    }

    fun logStartOutgoingFailed(reason: String, throwable: Throwable? = null) {
        log("startOutgoing failed reason=$reason")
    }

    fun logSendSignal(cmd: Int, roomId: String, extra: String = "") {
        // A blank extra adds nothing, otherwise one space separates it, e.g. extra "sdpLen=812"
        // with cmd 16 and room r1 gives "SEND cmd=16 roomId=r1 sdpLen=812".
        val suffix = if (extra.isBlank()) "" else " $extra"
        log("SEND cmd=$cmd roomId=$roomId$suffix")
    }

    fun logSendIceCandidate(roomId: String, sent: Boolean, sdpMid: String = "") {
        val mid = if (sdpMid.isBlank()) "" else " sdpMid=$sdpMid"
        // Successful candidate sends go through Logger2.logQuietly and failed ones through the
        // debug-level helper. The literal 18 is the same value as ImCmd.CALL_ICE_CANDIDATE.
        if (sent) {
            Logger2.logQuietly(TAG, "SEND cmd=18 roomId=$roomId$mid")
        } else {
            log("SEND cmd=18 roomId=$roomId fail reason=sendRaw false$mid")
        }
    }

    fun logSendSignalFailed(cmd: Int, roomId: String, reason: String) {
        log("SEND cmd=$cmd roomId=$roomId fail reason=$reason")
    }

    fun logInviteOut(toUserId: Long, mediaType: String, sdpLen: Int, sent: Boolean) {
        // The literal 13 is ImCmd.CALL_INVITE. The sent flag only switches between the plain and
        // the "fail" wording, and both carry the same fields.
        if (sent) {
            log("SEND cmd=13 toUserId=$toUserId media=$mediaType sdpLen=$sdpLen")
        } else {
            log("SEND cmd=13 fail toUserId=$toUserId media=$mediaType sdpLen=$sdpLen")
        }
    }

    fun logInviteParsed(
        roomId: String,
        fromUserId: Long,
        toUserId: Long,
        mediaType: String,
        sdpLen: Int,
        accepted: Boolean,
        rejectReason: String? = null
    ) {
        // Accepted invites add two diagnostic flags: roomIdBlank taken from the string, and
        // fromBlank when fromUserId is zero or negative, e.g. from=0 gives fromBlank=true.
        // Rejected invites log the reason and leave out "to" and "media".
        if (accepted) {
            log(
                "RECV INVITE ok roomId=$roomId from=$fromUserId to=$toUserId media=$mediaType sdpLen=$sdpLen roomIdBlank=${roomId.isBlank()} fromBlank=${fromUserId <= 0L}"
            )
        } else {
            log(
                "RECV INVITE reject reason=$rejectReason roomId=$roomId from=$fromUserId sdpLen=$sdpLen"
            )
        }
    }

    fun logOnInvite(fromUserId: Long, roomId: String, sdpLen: Int, phase: String) {
        log(
            "onInvite from=$fromUserId roomId=$roomId sdpLen=$sdpLen phase=$phase"
        )
    }

    fun logInviteBusy(roomId: String, phase: String) {
        log("onInvite busy roomId=$roomId currentPhase=$phase")
    }

    fun logInviteIgnored(fromUserId: Long, roomId: String, reason: String) {
        log(
            "onInvite ignored from=$fromUserId roomId=$roomId reason=$reason"
        )
    }

    fun logCallResponse(success: Boolean, message: String, roomId: String) {
        if (success) log("RECV CALL_RESP ok roomId=$roomId msg=$message")
        else log("RECV CALL_RESP fail roomId=$roomId msg=$message")
    }

    fun logAssignRoomId(oldRoomId: String, newRoomId: String, pendingIce: Int) {
        log(
            "assignRoomId old=$oldRoomId new=$newRoomId pendingIce=$pendingIce"
        )
    }

    fun logAssignRoomIdSkipped(oldRoomId: String, newRoomId: String, reason: String) {
        log(
            "assignRoomId skip old=$oldRoomId new=$newRoomId reason=$reason"
        )
    }

    fun logEmitIncomingCall(roomId: String, fromUserId: Long) {
        log("emit incomingCall roomId=$roomId from=$fromUserId")
    }

    fun logIncomingCallUi(foreground: Boolean, roomId: String) {
        // Only the label changes between the two UI targets: foreground picks IncomingCallActivity
        // and background picks ForegroundService.
        val target = if (foreground) "IncomingCallActivity" else "ForegroundService"
        log("incomingCall UI -> $target roomId=$roomId")
    }

    fun logRejectSkipped(roomId: String) {
        // Writes only whether roomId was blank, never its value.
        log("reject skipped roomId blank=${roomId.isBlank()}")
    }

    fun logSignalDropped(cmd: String, roomId: String, reason: String) {
        log("drop $cmd roomId=$roomId reason=$reason")
    }

    fun logHangUp(phase: String, roomId: String, reason: String, endSent: Boolean) {
        // The reason is normalized before it is written, so "cancelled" shows as caller_cancel,
        // the same wording the inbound cmd 19 records use.
        val wire = normalizeEndReason(reason)
        log(
            "hangUp phase=$phase roomId=$roomId reason=$wire endSent=$endSent"
        )
    }

    fun logPhaseChange(from: String, to: String, roomId: String, isOutgoing: Boolean) {
        log("phase $from -> $to roomId=$roomId outgoing=$isOutgoing")
    }

    fun logAnswer(roomId: String, answerSent: Boolean, sdpSent: Boolean) {
        log(
            "answer roomId=$roomId sendAnswer=$answerSent sendAnswerSdp=$sdpSent"
        )
    }

    fun logIceBuffered(count: Int) {
        Logger2.logQuietly(TAG, "buffer local ICE until roomId count=$count")
    }

    fun logIceFlushed(count: Int, roomId: String) {
        log("flushed $count buffered local ICE roomId=$roomId")
    }

    fun logIceConnected(roomId: String) {
        log("ICE connected roomId=$roomId")
    }

    fun logIceFailed(roomId: String) {
        log("ICE failed roomId=$roomId")
    }

    fun logConnectingTimeout(roomId: String) {
        log("CONNECTING timeout roomId=$roomId")
    }

    /** 记录收到的呼叫类信令及原文 */
    fun logInboundCallEvent(event: ImInboundEvent, raw: String) {
        // Each call event is written with its ImCmd code as a literal. Reject, end, timeout and
        // busy show a blank roomId as <blank>. Event types not listed reach else and return before
        // the raw dump, so they produce no output at all.
        when (event) {
            is ImInboundEvent.CallInvite ->
                log(
                    "RECV wire cmd=13 roomId=${event.roomId} from=${event.fromUserId}"
                )
            is ImInboundEvent.CallAnswered ->
                log("RECV wire cmd=14 roomId=${event.roomId}")
            is ImInboundEvent.CallRejected ->
                log("RECV wire cmd=15 roomId=${event.roomId.ifBlank { "<blank>" }}")
            is ImInboundEvent.CallAnswerSdp ->
                log(
                    "RECV wire cmd=17 roomId=${event.roomId} sdpLen=${event.sdp.length}"
                )
            is ImInboundEvent.CallOfferSdp ->
                log(
                    "RECV wire cmd=16 roomId=${event.roomId} sdpLen=${event.sdp.length}"
                )
            is ImInboundEvent.CallIceCandidate ->
                Logger2.logQuietly(TAG, "RECV wire cmd=18 roomId=${event.roomId}")
            is ImInboundEvent.CallEnded ->
                log(
                    "RECV wire cmd=19 roomId=${event.roomId.ifBlank { "<blank>" }} reason=${normalizeEndReason(event.endReason)}"
                )
            is ImInboundEvent.CallTimeout ->
                log(
                    "RECV wire cmd=20 roomId=${event.roomId.ifBlank { "<blank>" }} reason=no_answer"
                )
            is ImInboundEvent.CallBusy ->
                log(
                    "RECV wire cmd=21 roomId=${event.roomId.ifBlank { "<blank>" }} reason=${event.reason}"
                )
            is ImInboundEvent.CallRinging ->
                log(
                    "RECV wire cmd=25 roomId=${event.roomId} callee=${event.calleeId} media=${event.mediaType}"
                )
            is ImInboundEvent.CallMediaUpdate ->
                log(
                    "RECV wire cmd=29 roomId=${event.roomId} action=${event.action} camera=${event.cameraEnabled}"
                )
            is ImInboundEvent.CallResponse -> {
                // CallResponse reuses logCallResponse and does its raw dump inside this branch,
                // which is why the shared dump below excludes it. SessionKicked takes that shared
                // dump.
                logCallResponse(event.success, event.message, event.roomId)
                if (Logger2.enabled) {
                    val full = "RECV raw: $raw"
                    // 超长原文按 3500 字符分段打印
                    if (full.length > 3500) {
                        var offset = 0
                        while (offset < full.length) {
                            // Chunking example: a full string of 8000 characters prints as pieces
                            // of 3500, 3500 and 1000. minOf caps end at the length, so the last
                            // substring never runs past the string.
                            val end = minOf(offset + 3500, full.length)
                            Log.d(TAG, full.substring(offset, end))
                            offset = end
                        }
                    }
                }
            }
            is ImInboundEvent.SessionKicked ->
                logSessionKicked(event.message, event.userId, event.clientType)
            else -> return
        }
        // Shared raw dump for every matched event except CallResponse, which has already printed
        // its own.
        if (Logger2.enabled && event !is ImInboundEvent.CallResponse) {
            val full = "RECV raw: $raw"
            if (full.length > 3500) {
                var offset = 0
                while (offset < full.length) {
                    val end = minOf(offset + 3500, full.length)
                    Log.d(TAG, full.substring(offset, end))
                    offset = end
                }
            }
        }
    }

    fun logSessionKicked(message: String, userId: Long, clientType: Int) {
        log("RECV KICKED userId=$userId clientType=$clientType msg=$message")
    }

    /** 原始消息含 cmd 13 但解析失败时，记录预览与原文 */
    fun logParseUnknownCall(raw: String, reason: String) {
        // Continues only when the raw text holds the cmd 13 key, with no space or exactly one
        // space after the colon, matched case-sensitively. Any other parse failure returns without
        // writing anything.
        if (!raw.contains("\"cmd\":13", false) &&
            !raw.contains("\"cmd\": 13", false)
        ) {
            return
        }
        log(
            "RECV parse fail reason=$reason preview=${preview(raw)}"
        )
        if (Logger2.enabled) {
            val full = "RECV raw: $raw"
            if (full.length > 3500) {
                var offset = 0
                while (offset < full.length) {
                    val end = minOf(offset + 3500, full.length)
                    Log.d(TAG, full.substring(offset, end))
                    offset = end
                }
            }
        }
    }

    /**
     * Trims the reason and rewrites only "cancelled" to caller_cancel. Every other value comes
     * back trimmed whether it is listed or not, e.g. " timeout " gives "timeout".
     */
    private fun normalizeEndReason(reason: String): String = when (reason.trim()) {
        "cancelled" -> "caller_cancel"
        "no_answer", "callee_busy", "callee_reject", "normal", "timeout" -> reason.trim()
        else -> reason.trim()
    }

    /**
     * Keeps the first 320 characters and turns newlines into spaces, so the preview stays on one
     * log line.
     */
    private fun preview(raw: String): String =
        raw.take(RAW_PREVIEW_LEN).replace("\n", " ")

    /**
     * Writes at debug level without checking Logger2.enabled.
     */
    private fun log(message: String) {
        Log.d(TAG, message)
    }
}
