/*
 * Immutable list row pairing a favorite entry with an optional thumbnail URL, with value equality
 * over both fields.
 */
package addfriend.ui;

import com.ixrivel.feature.im.model.favorite.ChatMessageFavoriteEntry;

import kotlin.jvm.internal.Intrinsics;

public final class MessageFavoriteListItem {
    public final ChatMessageFavoriteEntry entry;
    public final String displayThumbUrl;

    /**
     * entry is null-checked, but displayThumbUrl is not, and hashCode treats a null displayThumbUrl as 0.
     */
    public MessageFavoriteListItem(ChatMessageFavoriteEntry entry, String displayThumbUrl) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        this.entry = entry;
        this.displayThumbUrl = displayThumbUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MessageFavoriteListItem)) return false;
        MessageFavoriteListItem otherItem = (MessageFavoriteListItem) other;
        ChatMessageFavoriteEntry otherEntry = otherItem.entry;
        if (!Intrinsics.areEqual(this.entry, otherEntry)) return false;
        // A null displayThumbUrl equals only another null one, since areEqual handles nulls.
        if (!Intrinsics.areEqual(this.displayThumbUrl, otherItem.displayThumbUrl)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: an entry hashing to 2 and thumbnail "a" give 2 * 31 + 97 = 159; with no
        // thumbnail the result is 62.
        int entryHash = this.entry.hashCode() * 31;
        return (this.displayThumbUrl == null ? 0 : this.displayThumbUrl.hashCode()) + entryHash;
    }

    @Override
    public final String toString() {
        // A missing thumbnail prints as null.
        return "MessageFavoriteListItem(entry=" + this.entry + ", displayThumbUrl=" + this.displayThumbUrl + ")";
    }
}
