/*
 * Immutable value holding a remark editor's label id, friend user id, conversation id, nickname,
 * starting remark and saving flag. It provides field-wise equality, hashing and a readable text
 * form.
 */
package app.privatespace.chat;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * UI state for remark editor.
 */
public final class RemarkUiState {

    public final long labelId;
    public final long friendUserId;
    public final @NonNull String conversationId;
    public final @NonNull String nickname;
    public final @NonNull String initialRemark;
    public final boolean saving;

    /**
     * Rejects null for the three strings, so every instance has non-null text fields.
     */
    public RemarkUiState(long labelId, long friendUserId, @NonNull String conversationId,
            @NonNull String nickname, @NonNull String initialRemark, boolean saving) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(initialRemark, "initialRemark");
        this.labelId = labelId;
        this.friendUserId = friendUserId;
        this.conversationId = conversationId;
        this.nickname = nickname;
        this.initialRemark = initialRemark;
        this.saving = saving;
    }

    /**
     * Default-filling constructor: each set bit in the mask replaces one argument. Bit 1 (labelId)
     * and bit 2 (friendUserId) become 0L; bits 4, 8 and 16 make the three strings empty. saving is
     * always false on this path. Example: mask 63 gives (0, 0, "", "", "", false). Mask 0 keeps
     * the arguments, so a null string then throws in the main constructor.
     */
    public RemarkUiState(long labelId, long friendUserId, String conversationId,
            String nickname, String initialRemark, int ignored) {
        this((ignored & 1) != 0 ? 0L : labelId, (ignored & 2) != 0 ? 0L : friendUserId, (ignored & 4) != 0 ? "" : conversationId, (ignored & 8) != 0 ? "" : nickname, (ignored & 16) != 0 ? "" : initialRemark, false);
    }

    /**
     * Copies the five other fields into a new instance and replaces only saving. A null state
     * throws on the first field read.
     */
    public static RemarkUiState copyWithSaving(RemarkUiState state, boolean saving) {
        long labelId = state.labelId;
        long friendUserId = state.friendUserId;
        String conversationId = state.conversationId;
        String nickname = state.nickname;
        String initialRemark = state.initialRemark;
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(initialRemark, "initialRemark");
        return new RemarkUiState(labelId, friendUserId, conversationId, nickname, initialRemark, saving);
    }

    /**
     * Compares all six fields: the longs and the flag by value, the strings through
     * Intrinsics.areEqual. These are the same fields hashCode mixes, so equal states hash alike.
     */
    @Override public boolean equals(Object obj) { if (this == obj) { return true; } if (!(obj instanceof RemarkUiState)) { return false; } RemarkUiState other = (RemarkUiState) obj; if (labelId != other.labelId) { return false; } if (friendUserId != other.friendUserId) { return false; } if (!Intrinsics.areEqual(conversationId, other.conversationId)) { return false; } if (!Intrinsics.areEqual(nickname, other.nickname)) { return false; } if (!Intrinsics.areEqual(initialRemark, other.initialRemark)) { return false; } return saving == other.saving; }

    /**
     * 31-multiplier mix over the same six fields that equals compares.
     */
    @Override public int hashCode() { int h = Long.hashCode(labelId); h = h * 31 + Long.hashCode(friendUserId); h = h * 31 + conversationId.hashCode(); h = h * 31 + nickname.hashCode(); h = h * 31 + initialRemark.hashCode(); return h * 31 + Boolean.hashCode(saving); }

    /**
     * The text starts with the label UiState, not the class name.
     */
    @Override public String toString() { StringBuilder sb = new StringBuilder("UiState("); sb.append("labelId=").append(labelId); sb.append(", friendUserId=").append(friendUserId); sb.append(", conversationId=").append(conversationId); sb.append(", nickname=").append(nickname); sb.append(", initialRemark=").append(initialRemark); sb.append(", saving=").append(saving); sb.append(")"); return sb.toString(); }
}
