/*
 * Contract for the audio/video call service. It exposes call state and event streams, accepts call
 * events decoded from the IM channel or raised by offline push, and places, answers, rejects and
 * ends calls. It also binds WebRTC VideoSink renderers for local and remote video and controls
 * mute, speaker and camera. Callers attach renderers while a call is active and detach or release
 * media afterwards.
 */
package com.ixrivel.service.im.api

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

import app.call2.CallMediaType

import com.ixrivel.service.im.protocol.ImInboundEvent

import org.webrtc.VideoSink

/**
 * 音视频通话服务接口。
 */
interface IImCallService {

    /** 当前通话状态 */
    val callState: StateFlow<*>
    /**
     * These flows use star projection, so collectors receive elements as Any? and must cast them
     * to use them.
     */
    val incomingCall: SharedFlow<*>
    val callEndedEvents: SharedFlow<*>
    val callMediaReleasedEvents: SharedFlow<*>

    /**
     * 来电所需权限授予后调用。
     */
    fun onIncomingCallPermissionsGranted()

    /**
     * 分发 IM 通道解码出的通话类入站事件。
     */
    fun onInboundCallEvent(event: ImInboundEvent)

    /**
     * The outcome comes back as Result<Unit>. msgScope defaults to 0, matching the offline-push
     * entry point.
     */
    suspend fun startOutgoingCall(
        peerUserId: Long,
        peerName: String,
        peerAvatar: String,
        mediaType: CallMediaType,
        msgScope: Int = 0,
    ): Result<Unit>

    fun toggleMute()
    fun toggleSpeaker()
    fun switchVideoToVoice()
    fun toggleLocalCamera()
    /**
     * Without an argument, the call ends with reason "normal".
     */
    fun hangUp(endReason: String = "normal")
    fun answerIncomingCall()
    fun rejectIncomingCall()
    fun stopRingtone()

    /**
     * 由离线推送唤醒后展示来电。
     */
    fun presentIncomingFromOfflinePush(
            roomId: String,
            fromUserId: Long,
            peerName: String,
            peerAvatar: String,
            mediaType: CallMediaType,
            sdp: String = "",
            sdpType: String = "offer",
            msgScope: Int = 0,
    ): Boolean

    /**
     * isPip defaults to false.
     */
    fun attachLocalRenderer(renderer: VideoSink, isPip: Boolean = false)
    fun activateExclusiveLocalRenderer(renderer: VideoSink)
    fun rebindLocalRenderer(renderer: VideoSink)
    fun attachRemoteRenderer(renderer: VideoSink)
    fun rebindRemoteRenderer(renderer: VideoSink)
    /**
     * The configure and refresh methods take the same local sink, remote sink and remoteIsPip
     * flag.
     */
    fun configureVideoSurfaceLayers(
            localRenderer: VideoSink,
            remoteRenderer: VideoSink,
            remoteIsPip: Boolean,
    )
    fun refreshVideoSurfaceRoles(
            localRenderer: VideoSink,
            remoteRenderer: VideoSink,
            remoteIsPip: Boolean,
    )
    fun detachRenderers()
    fun switchCamera(): Boolean

    /** 下次拨出前：结束残留会话并等待旧引擎释放。 */
    suspend fun prepareForNewOutgoingCall()

    /** 释放通话媒体资源。 */
    fun releaseCallMedia()

}
