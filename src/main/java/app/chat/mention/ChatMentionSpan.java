/*
 * Colour span that marks a mention in text, carrying the mentioned user's id, the name shown and a
 * selected flag. It paints in the given colour and always turns underlining off.
 */
package app.chat.mention;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMentionSpan extends ForegroundColorSpan {
    public final long userId;
    public final String displayName;
    public final boolean selected;

    public ChatMentionSpan(final long userId, final String displayName, final int color, final boolean selected) {
        super(color);
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        this.userId = userId;
        this.displayName = displayName;
        this.selected = selected;
    }

    @Override
    public final void updateDrawState(final TextPaint tp) {
        Intrinsics.checkNotNullParameter(tp, "tp");
        super.updateDrawState(tp);
        // The underline is switched off after the superclass has applied the colour, so mention
        // text is never underlined.
        tp.setUnderlineText(false);
    }
}
