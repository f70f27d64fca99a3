/*
 * Immutable value holder for one favorite's detail view: an optional entry, three display URLs and
 * a loaded flag. Equality, hashing and the text form cover all five fields, so two states built
 * from the same values compare equal. The two-argument constructor builds a blank state with no
 * entry.
 */
package addfriend.ui;

import com.ixrivel.feature.im.model.favorite.ChatMessageFavoriteEntry;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DetailUiState {
    public final ChatMessageFavoriteEntry entry;
    public final String displayThumbUrl;
    public final String displayMediaUrl;
    public final String displayVoiceUrl;
    public final boolean loaded;

    /**
     * entry may be null, but each of the three URLs is rejected if null, so every constructed
     * state has non-null URL strings.
     */
    public DetailUiState(ChatMessageFavoriteEntry entry, String displayThumbUrl, String displayMediaUrl, String displayVoiceUrl, boolean loaded) {
        Intrinsics.checkNotNullParameter(displayThumbUrl, "displayThumbUrl");
        Intrinsics.checkNotNullParameter(displayMediaUrl, "displayMediaUrl");
        Intrinsics.checkNotNullParameter(displayVoiceUrl, "displayVoiceUrl");
        this.entry = entry;
        this.displayThumbUrl = displayThumbUrl;
        this.displayMediaUrl = displayMediaUrl;
        this.displayVoiceUrl = displayVoiceUrl;
        this.loaded = loaded;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DetailUiState)) return false;
        DetailUiState otherState = (DetailUiState) other;
        ChatMessageFavoriteEntry otherEntry = otherState.entry;
        // areEqual treats two null entries as equal, so blank states from the two-argument
        // constructor match each other whenever their loaded flags agree.
        if (!Intrinsics.areEqual(this.entry, otherEntry)) return false;
        if (!Intrinsics.areEqual(displayThumbUrl, otherState.displayThumbUrl)) return false;
        if (!Intrinsics.areEqual(displayMediaUrl, otherState.displayMediaUrl)) return false;
        if (!Intrinsics.areEqual(displayVoiceUrl, otherState.displayVoiceUrl)) return false;
        return loaded == otherState.loaded;
    }

    @Override
    public final int hashCode() {
        ChatMessageFavoriteEntry entry = this.entry;
        // A null entry hashes as 0. Each URL is then folded into the running value through
        // HashUtils.mixString with factor 31, and the hash of loaded is added last.
        int entryHash = (entry == null ? 0 : entry.hashCode()) * 31;
        int thumbHash = HashUtils.mixString(displayThumbUrl, entryHash, 31);
        int mediaHash = HashUtils.mixString(displayMediaUrl, thumbHash, 31);
        int voiceHash = HashUtils.mixString(displayVoiceUrl, mediaHash, 31);
        return Boolean.hashCode(loaded) + voiceHash;
    }

    @Override
    public final String toString() {
        return HashUtils.appendAndBuild(new StringBuilder("DetailUiState(entry=").append(entry).append(", displayThumbUrl=").append(displayThumbUrl).append(", displayMediaUrl=").append(displayMediaUrl).append(", displayVoiceUrl=").append(displayVoiceUrl).append(", loaded="), loaded, ")");
    }

    /**
     * Default-argument constructor: no entry, empty URLs; bit 0x10 of mask makes loaded false.
     */
    public DetailUiState(boolean loaded, int mask) {
        // For example, mask 16 with loaded true gives loaded false, while mask 0 keeps loaded as
        // passed.
        this(null, "", "", "", (mask & 16) != 0 ? false : loaded);
    }
}
