/*
 * A clickable text span tied to one chat message. A click hands that message to the binder's
 * listener through restoreRevokedMessage, and drawing paints the span in the stored color with no
 * underline. The listener is read at click time, so a listener set on the binder after the span
 * was built still receives the click.
 */
package app.chat.bubble;


import kotlin.jvm.internal.Intrinsics;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixrivel.feature.im.shared.model.ChatMessage;

/**
 * 消息内链接的点击 Span，点击事件透传给 [ChatMessageBinder] 的 actions 处理。
 */
public final class ChatMessageClickSpan extends ClickableSpan {
    public final ChatMessageBinder adapter;
    public final ChatMessage message;
    public final int color;

    public ChatMessageClickSpan(ChatMessageBinder adapter, ChatMessage message, int color) {
        this.adapter = adapter;
        this.message = message;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        // Clicks are ignored while the binder has no listener.
        ChatMessageListener msgActions = this.adapter.listener;
        if (msgActions != null) {
            msgActions.restoreRevokedMessage(this.message);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // Replaces the default link paint, so the text takes the given color value and has no
        // underline.
        ds.setColor(this.color);
        ds.setUnderlineText(false);
    }
}
