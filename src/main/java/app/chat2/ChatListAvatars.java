/*
 * Holds two avatar strings, one for the current user and one for the peer, as a value object.
 * Equality, hash and text form each cover exactly those two fields.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
public final class ChatListAvatars {
   public final String selfAvatar;
   public final String peerAvatar;

   public ChatListAvatars(String selfAvatar, String peerAvatar) {
      this.selfAvatar = selfAvatar;
      this.peerAvatar = peerAvatar;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ChatListAvatars)) {
         return false;
      } else {
         ChatListAvatars other2 = (ChatListAvatars) other;
         String otherSelfAvatar = other2.selfAvatar;
         // Intrinsics.areEqual treats two nulls as equal and otherwise defers to String.equals, so
         // equal avatar text matches even when the strings are distinct objects.
         if (!Intrinsics.areEqual(this.selfAvatar, otherSelfAvatar)) {
            return false;
         } else if (!Intrinsics.areEqual(this.peerAvatar, other2.peerAvatar)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      int result = this.selfAvatar.hashCode() * 31;
      return this.peerAvatar.hashCode() + result;
   }

   @Override
   public final String toString() {
      return new StringBuilder("ChatListAvatars(selfAvatar=").append(this.selfAvatar).append(", peerAvatar=").append(this.peerAvatar).append(")").toString();
   }
}
