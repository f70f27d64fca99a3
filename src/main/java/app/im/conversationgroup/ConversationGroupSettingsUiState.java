/*
 * Immutable state for a conversation group's settings screen, holding the display name, an
 * optional avatar URI and flags for whether the group exists and whether its data has been
 * resolved, with value equality over all four fields.
 */
package app.im.conversationgroup;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationGroupSettingsUiState {
  public final String groupName;
  public final String avatarUri;
  public final boolean groupExists;
  public final boolean isResolved;

  /**
   * Only groupName is null-checked; avatarUri may be null, which is what GroupNameResolver passes
   * when the matched conversation has no non-blank avatar.
   */
  public ConversationGroupSettingsUiState(String groupName, String avatarUri, boolean groupExists, boolean isResolved) {
    Intrinsics.checkNotNullParameter(groupName, "groupName");
    this.groupName = groupName;
    this.avatarUri = avatarUri;
    this.groupExists = groupExists;
    this.isResolved = isResolved;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ConversationGroupSettingsUiState)) {
      return false;
    }
    ConversationGroupSettingsUiState other = (ConversationGroupSettingsUiState) obj;
    String otherGroupName = other.groupName;
    if (!Intrinsics.areEqual(this.groupName, otherGroupName)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.avatarUri, other.avatarUri)) {
      return false;
    }
    if (this.groupExists != other.groupExists) {
      return false;
    }
    return this.isResolved == other.isResolved;
  }

  @Override
  public final int hashCode() {
    int result = this.groupName.hashCode() * 31;
    String avatarUri = this.avatarUri;
    // A null avatarUri adds 0, so a state without an avatar hashes as if the avatar string's hash
    // were 0.
    int withAvatar = (result + (avatarUri == null ? 0 : avatarUri.hashCode())) * 31;
    int withExists = HashUtils.combineBoolean(this.groupExists, withAvatar, 31);
    return Boolean.hashCode(this.isResolved) + withExists;
  }

  @Override
  public final String toString() {
    return HashUtils.appendAndBuild(new StringBuilder("ConversationGroupSettingsUiState(groupName=")
        .append(this.groupName).append(", avatarUri=").append(this.avatarUri).append(", groupExists=").append(this.groupExists)
        .append(", isResolved="), this.isResolved, ")");
  }
}
