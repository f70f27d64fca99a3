/*
 * Immutable value that pairs a conversation id and a message scope with a success flag, and is
 * compared, hashed and printed by all three fields.
 */
package app.im.conversationgroup;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationDeleteResult {
  public final String conversationId;
  public final int msgScope;
  public final boolean success;

  /**
   * Only conversationId is null-checked; msgScope and success are stored as given, with no range
   * check on msgScope.
   */
  public ConversationDeleteResult(String conversationId, int msgScope, boolean success) {
    Intrinsics.checkNotNullParameter(conversationId, "conversationId");
    this.conversationId = conversationId;
    this.msgScope = msgScope;
    this.success = success;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ConversationDeleteResult)) {
      return false;
    }
    ConversationDeleteResult other = (ConversationDeleteResult) obj;
    String otherConversationId = other.conversationId;
    if (!Intrinsics.areEqual(this.conversationId, otherConversationId)) {
      return false;
    }
    if (this.msgScope != other.msgScope) {
      return false;
    }
    return this.success == other.success;
  }

  @Override
  public final int hashCode() {
    // Fields are folded in declaration order and success is added last, so two results that differ
    // only in success always hash differently, since Boolean.hashCode gives 1231 or 1237.
    int result = this.conversationId.hashCode() * 31;
    int combined = HashUtils.combineInt(this.msgScope, result, 31);
    return Boolean.hashCode(this.success) + combined;
  }

  @Override
  public final String toString() {
    return HashUtils.appendAndBuild(new StringBuilder("ConversationDeleteResult(conversationId=")
        .append(this.conversationId).append(", msgScope=").append(this.msgScope).append(", success="), this.success, ")");
  }
}
