/*
 * Builds the explicit Intent that opens the incoming-call screen from a call payload, reusing the
 * extra keys of the outgoing call intent.
 */
package app.call;

import app.call2.ImIncomingCallPayload;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import com.ixrivel.feature.im.publicspace.call.ImIncomingCallActivity;

public final class IncomingCallIntents {

    public static Intent buildIncomingCallIntent(Context context, ImIncomingCallPayload payload, boolean launchedFromChat) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, ImIncomingCallActivity.class);
        // A null payload throws a NullPointerException at this field access; peerAvatar is stored
        // as given.
        intent.putExtra("callRoomId", payload.roomId);
        intent.putExtra("callPeerUserId", payload.fromUserId);
        intent.putExtra("callPeerName", payload.peerName);
        intent.putExtra("callPeerAvatar", payload.peerAvatar);
        intent.putExtra("callMediaType", payload.mediaType.getValue());
        intent.putExtra("im_call_launched_from_chat", launchedFromChat);
        // NEW_TASK lets a non-activity context start the screen. SINGLE_TOP hands a new call to an
        // instance already on top instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
