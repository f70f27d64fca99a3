/*
 * Immutable value holding a group id, a group name and a conversation id. equals, hashCode and
 * toString each use all three fields, so two instances with the same three values compare equal
 * and hash alike.
 */
package app.im.group;

import hashing.HashUtils;

public final class CreateGroupChatResult {
   public final long groupId;
   public final String groupName;
   public final String conversationId;

   public CreateGroupChatResult(long groupId, String groupName, String conversationId) {
      this.groupId = groupId;
      this.groupName = groupName;
      this.conversationId = conversationId;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CreateGroupChatResult)) {
         return false;
      } else {
         CreateGroupChatResult that = (CreateGroupChatResult)other;
         // The id is compared first as a primitive; the two strings go through
         // Intrinsics.areEqual, which also counts two nulls as equal.
         if (this.groupId != that.groupId) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.groupName, that.groupName)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.conversationId, that.conversationId);
         }
      }
   }

   @Override
   public int hashCode() {
      // Fields are combined in declaration order with multiplier 31: the name step is handed to
      // HashUtils.mixHash and the conversation id's hash is added last.
      int hash = Long.hashCode(this.groupId) * 31;
      int withName = HashUtils.mixHash(this.groupName, hash, 31);
      return this.conversationId.hashCode() + withName;
   }

   @Override
   public String toString() {
      long id = this.groupId;
      String name = this.groupName;
      String conversation = this.conversationId;
      return "CreateGroupChatResult(groupId=" + id + ", groupName=" + name + ", conversationId=" + conversation + ")";
   }
}
