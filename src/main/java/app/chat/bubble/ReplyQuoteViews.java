/*
 * Value holder for the views of one quoted reply item: a root row, a text line, and an optional
 * thumbnail container, image and video-play overlay. Equality compares the five view references
 * field by field, so two holders are equal only when they wrap the same view objects.
 */
package app.chat.bubble;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 引用回复每个引用子视图的字段
 */
public final class ReplyQuoteViews {
    public final View root;
    public final TextView tvLine;
    public final View thumbContainer;
    public final ImageView ivThumb;
    public final View ivVideoPlay;

    /**
     * root, thumbContainer and ivVideoPlay are stored as plain View, so callers that need
     * layout-specific methods must cast.
     */
    public ReplyQuoteViews(LinearLayout root, TextView tvLine, FrameLayout thumbContainer, ImageView ivThumb, ImageView ivVideoPlay) {
        this.root = root;
        this.tvLine = tvLine;
        this.thumbContainer = thumbContainer;
        this.ivThumb = ivThumb;
        this.ivVideoPlay = ivVideoPlay;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ReplyQuoteViews)) return false;
        ReplyQuoteViews that = (ReplyQuoteViews) obj;
        if (!Intrinsics.areEqual(this.root, that.root)) return false;
        if (!Intrinsics.areEqual(this.tvLine, that.tvLine)) return false;
        if (!Intrinsics.areEqual(this.thumbContainer, that.thumbContainer)) return false;
        if (!Intrinsics.areEqual(this.ivThumb, that.ivThumb)) return false;
        return Intrinsics.areEqual(this.ivVideoPlay, that.ivVideoPlay);
    }

    @Override
    public int hashCode() {
        // root and tvLine are hashed without a null check, so both must be non-null. The three
        // thumbnail fields count as 0 when null; with all three null the result is (root hash * 31
        // + tvLine hash) * 31 * 31 * 31.
        int result = root.hashCode();
        result = result * 31 + tvLine.hashCode();
        result = result * 31 + (thumbContainer == null ? 0 : thumbContainer.hashCode());
        result = result * 31 + (ivThumb == null ? 0 : ivThumb.hashCode());
        result = result * 31 + (ivVideoPlay == null ? 0 : ivVideoPlay.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ReplyQuoteViews(root=" + this.root + ", tvLine=" + this.tvLine + ", thumbContainer=" + this.thumbContainer + ", ivThumb=" + this.ivThumb + ", ivVideoPlay=" + this.ivVideoPlay + ")";
    }
}
