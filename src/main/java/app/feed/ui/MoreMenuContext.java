/*
 * Immutable bundle of a MoreMenuMode and optional callbacks for a moment row. It holds a
 * two-argument onClick taking the item id and the tapped view, plus one-argument item, like,
 * favorite and share callbacks. FeedMomentViews.bindMenuButton and MenuClickListener read mode and
 * onClick, and the post binders pass the whole context into their action callbacks. equals,
 * hashCode and toString cover all six fields, so two contexts match only when the mode and every
 * callback match.
 */
package app.feed.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.feed.moments.MoreMenuMode;

public final class MoreMenuContext {
    /**
     * Required: a null mode makes the constructor throw. bindMenuButton hides the menu button when
     * this is NONE.
     */
    public final MoreMenuMode mode;
    /**
     * Invoked with the item id as a Long and the clicked View. When it is null, the menu button
     * stays hidden and taps are ignored.
     */
    public final Function2 onClick;
    public final Function1 onItemClick;
    public final Function1 onLikeClick;
    public final Function1 onFavoriteClick;
    public final Function1 onShareClick;

    public MoreMenuContext(MoreMenuMode mode, Function2 onClick, Function1 onItemClick, Function1 onLikeClick, Function1 onFavoriteClick, Function1 onShareClick) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.mode = mode;
        this.onClick = onClick;
        this.onItemClick = onItemClick;
        this.onLikeClick = onLikeClick;
        this.onFavoriteClick = onFavoriteClick;
        this.onShareClick = onShareClick;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoreMenuContext)) {
            return false;
        }
        MoreMenuContext moreMenuContext = (MoreMenuContext) obj;
        // Modes are compared by reference.
        if (this.mode != moreMenuContext.mode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onClick, moreMenuContext.onClick)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onItemClick, moreMenuContext.onItemClick)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onLikeClick, moreMenuContext.onLikeClick)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onFavoriteClick, moreMenuContext.onFavoriteClick)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onShareClick, moreMenuContext.onShareClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A multiply-by-31 chain in field order that adds 0 for each null callback and wraps
        // silently on overflow. If the mode hashed to 1 and every callback were null, the result
        // would be 31^5 = 28629151.
        int modeHash = this.mode.hashCode() * 31;
        Function2 onClick = this.onClick;
        int withClick = (modeHash + (onClick == null ? 0 : onClick.hashCode())) * 31;
        Function1 onItemClick = this.onItemClick;
        int withItemClick = (withClick + (onItemClick == null ? 0 : onItemClick.hashCode())) * 31;
        Function1 onLikeClick = this.onLikeClick;
        int withLikeClick = (withItemClick + (onLikeClick == null ? 0 : onLikeClick.hashCode())) * 31;
        Function1 onFavoriteClick = this.onFavoriteClick;
        int withFavoriteClick = (withLikeClick + (onFavoriteClick == null ? 0 : onFavoriteClick.hashCode())) * 31;
        Function1 onShareClick = this.onShareClick;
        return withFavoriteClick + (onShareClick != null ? onShareClick.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "MoreMenuContext(mode=" + this.mode + ", onClick=" + this.onClick + ", onItemClick=" + this.onItemClick + ", onLikeClick=" + this.onLikeClick + ", onFavoriteClick=" + this.onFavoriteClick + ", onShareClick=" + this.onShareClick + ")";
    }
}
