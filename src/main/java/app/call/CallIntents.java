/*
 * Packs what the call screen needs into an explicit Intent for ImCallActivity, using string extra
 * keys that the incoming-call builder also uses. A mask-driven variant fills the trailing
 * arguments with defaults.
 */
package app.call;

import android.content.Context;
import android.content.Intent;

import app.call2.CallMediaType;

import kotlin.jvm.internal.Intrinsics;

import com.ixrivel.feature.im.publicspace.call.ImCallActivity;

/**
 * 构建通话页启动 Intent。
 **/
public final class CallIntents {

    public static Intent buildCallIntent(Context context, long peerUserId, String peerName, String peerAvatar,
                                         CallMediaType mediaType, boolean isOutgoing, String roomId,
                                         int msgScope, boolean launchedFromChat) {
        // A null context, peerName, mediaType or roomId throws a NullPointerException here;
        // peerAvatar is the only object argument allowed to be null.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(peerName, "peerName");
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intent intent = new Intent(context, ImCallActivity.class);
        intent.putExtra("callPeerUserId", peerUserId);
        intent.putExtra("callPeerName", peerName);
        // A null avatar is stored as an empty string, so the avatar extra from this builder is
        // never null.
        String peerAvatar2 = peerAvatar == null ? "" : peerAvatar;
        intent.putExtra("callPeerAvatar", peerAvatar2);
        // The media type travels as its getValue() result, not as the enum object.
        intent.putExtra("callMediaType", mediaType.getValue());
        intent.putExtra("callIsOutgoing", isOutgoing);
        intent.putExtra("callRoomId", roomId);
        intent.putExtra("msgScope", msgScope);
        intent.putExtra("im_call_launched_from_chat", launchedFromChat);
        return intent;
    }

    public static Intent buildCallIntent$default(CallIntents callIntents, Context context, long peerUserId,
                                                 String peerName, String peerAvatar, CallMediaType mediaType,
                                                 boolean isOutgoing, String roomId, int msgScope,
                                                 boolean launchedFromChat, int i2) {
        // Bits 64, 128 and 256 of the mask replace roomId, msgScope and launchedFromChat with
        // empty, 0 and false. For example, mask 192 defaults roomId and msgScope but keeps the
        // passed flag; other bits change nothing.
        String roomId2 = (i2 & 64) != 0 ? "" : roomId;
        int msgScope2 = (i2 & 128) != 0 ? 0 : msgScope;
        boolean launchedFromChat2 = (i2 & 256) != 0 ? false : launchedFromChat;
        return callIntents.buildCallIntent(context, peerUserId, peerName, peerAvatar, mediaType, isOutgoing,
                roomId2, msgScope2, launchedFromChat2);
    }
}
