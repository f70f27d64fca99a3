/*
 * Event value carrying the id of an author who was followed; FollowStateHolder.emitFollowed
 * creates it. Equality and hash use only authorId, so two events for the same author are equal.
 */
package feed.discover.spirit;

/** 关注事件，携带被关注的作者 ID。 */
public final class FollowedEvent extends BaseBottomSheetDialog {
    public final long authorId;

    public FollowedEvent(long authorId) {
        this.authorId = authorId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof FollowedEvent)) {
            return false;
        } else {
            return this.authorId == ((FollowedEvent) obj).authorId;
        }
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.authorId);
    }

    @Override
    public final String toString() {
        // The text begins with Followed(authorId=, and the id and closing text are handed to
        // a_2.h.
        StringBuilder usage = new StringBuilder("Followed(authorId=");
        return android.support.v4.media.session.a_2.h(usage, this.authorId, ")");
    }
}
