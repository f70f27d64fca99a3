/*
 * Event value carrying the id of an author who was unfollowed, mirroring FollowedEvent. Equality
 * and hash use only authorId, so two events for the same author are equal.
 */
package feed.discover.spirit;

/** 取消关注事件，携带被取消关注的作者 ID。 */
public final class UnfollowedEvent extends BaseBottomSheetDialog {
    public final long authorId;

    public UnfollowedEvent(long authorId) {
        this.authorId = authorId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof UnfollowedEvent)) {
            return false;
        } else {
            return this.authorId == ((UnfollowedEvent) obj).authorId;
        }
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.authorId);
    }

    @Override
    public final String toString() {
        // The text begins with Unfollowed(authorId=, and the id and closing text are handed to
        // a_2.h, whose String result is returned.
        StringBuilder usage = new StringBuilder("Unfollowed(authorId=");
        return android.support.v4.media.session.a_2.h(usage, this.authorId, ")");
    }
}
