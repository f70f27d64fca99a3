/*
 * Immutable list-screen state that pairs the conversations with a flag telling whether data has
 * loaded; two states are equal when both fields match.
 */
package app.im.conversationgroup;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ImMessageListUiState {
    public final List conversations;
    public final boolean dataLoaded;

    public ImMessageListUiState(List conversations, boolean dataLoaded) {
        Intrinsics.checkNotNullParameter(conversations, "conversations");
        this.conversations = conversations;
        this.dataLoaded = dataLoaded;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImMessageListUiState)) {
            return false;
        }
        ImMessageListUiState o = (ImMessageListUiState) other;
        if (!Intrinsics.areEqual(this.conversations, o.conversations)) {
            return false;
        }
        return this.dataLoaded == o.dataLoaded;
    }

    @Override
    public final int hashCode() {
        // Example: an empty list hashes to 1, so a loaded empty state hashes to 1 * 31 + 1231 =
        // 1262 and an unloaded one to 1268.
        return Boolean.hashCode(this.dataLoaded) + (this.conversations.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ImMessageListUiState(conversations=" + this.conversations + ", dataLoaded=" + this.dataLoaded + ")";
    }
}
