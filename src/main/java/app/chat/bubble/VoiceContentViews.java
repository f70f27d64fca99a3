/*
 * Value holder for a voice message's views: the root row, the play icon and the duration text.
 * Equality compares the three references field by field, and the hash folds them with the factor
 * 31.
 */
package app.chat.bubble;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 语音消息内容视图容器。
 */
public final class VoiceContentViews {
    public final View root;
    public final ImageView ivVoicePlay;
    public final TextView tvVoiceDuration;

    public VoiceContentViews(LinearLayout root, ImageView ivVoicePlay, TextView tvVoiceDuration) {
        this.root = root;
        this.ivVoicePlay = ivVoicePlay;
        this.tvVoiceDuration = tvVoiceDuration;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VoiceContentViews)) return false;
        VoiceContentViews that = (VoiceContentViews) obj;
        if (!Intrinsics.areEqual(this.root, that.root)) return false;
        if (!Intrinsics.areEqual(this.ivVoicePlay, that.ivVoicePlay)) return false;
        return Intrinsics.areEqual(this.tvVoiceDuration, that.tvVoiceDuration);
    }

    @Override
    public int hashCode() {
        // All three fields are hashed without null checks, so each must be non-null when the
        // holder is hashed or used as a map key.
        int result = root.hashCode();
        result = result * 31 + ivVoicePlay.hashCode();
        result = result * 31 + tvVoiceDuration.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "VoiceContentViews(root=" + this.root + ", ivVoicePlay=" + this.ivVoicePlay + ", tvVoiceDuration=" + this.tvVoiceDuration + ")";
    }
}
