/*
 * Builds the Intent that opens ChatForwardPickActivity, with the image path and request code
 * attached through CoreSharePickIntentExtras.attachQrImage.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;

import com.ixrivel.core.share.CoreSharePickIntentExtras;
import com.ixrivel.feature.im.publicspace.chat.forward.ChatForwardPickActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChatForwardPickIntents {
    public static Intent createIntent(int requestCode, String imagePath, Context context) {
        // Both checks throw before any Intent is created if context or imagePath is null.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        return CoreSharePickIntentExtras.INSTANCE.attachQrImage(new Intent(context, ChatForwardPickActivity.class),
                imagePath, requestCode);
    }
}
