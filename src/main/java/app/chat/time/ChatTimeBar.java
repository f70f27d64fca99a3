/*
 * Immutable value holding whether a chat time divider is shown and the text to render for it;
 * equality, hash and string form use both fields, so two bars with the same flag and label compare
 * equal.
 */
package app.chat.time;

import kotlin.jvm.internal.Intrinsics;

/**
 * 消息时间分割条显示状态.
 *
 * <p>显示语义由 [visible] 决定，[label] 为渲染层使用的文案。
 */
public final class ChatTimeBar {

    /** 是否显示时间分割条. */
    public final boolean visible;
    /** 时间分割条文案. */
    public final String label;

    public ChatTimeBar(boolean visible, String label) {
        // A null label throws here, so label is never null and hashCode can call it without a
        // check.
        Intrinsics.checkNotNullParameter(label, "label");
        this.visible = visible;
        this.label = label;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatTimeBar)) {
            return false;
        }
        ChatTimeBar that = (ChatTimeBar) other;
        if (this.visible != that.visible) {
            return false;
        }
        return Intrinsics.areEqual(this.label, that.label);
    }

    @Override
    public final int hashCode() {
        return this.label.hashCode() + (Boolean.hashCode(this.visible) * 31);
    }

    @Override
    public final String toString() {
        return "ChatTimeBar(visible=" + this.visible + ", label=" + this.label + ")";
    }
}
