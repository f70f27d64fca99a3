/*
 * Holds five values for a messaging limit display: a friend flag, a tip text, the remaining count,
 * the maximum and the count already sent. copy builds an updated instance, with a bit mask
 * choosing for each field whether to keep the source value. equals, hashCode and toString cover
 * all five fields.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
public final class NonFriendLimitUi {
   public final boolean isFriend;
   public final String tipText;
   public final int remaining;
   public final int maxMessages;
   public final int sentCount;

   public NonFriendLimitUi(boolean isFriend, String tipText, int remaining, int maxMessages, int sentCount) {
      this.isFriend = isFriend;
      this.tipText = tipText;
      this.remaining = remaining;
      this.maxMessages = maxMessages;
      this.sentCount = sentCount;
   }

   // Values whose bit is set in mask are taken from source; maxMessages is always kept.
   public static NonFriendLimitUi copy(NonFriendLimitUi source, boolean isFriend, String tipText, int remaining, int sentCount, int mask) {
      // Example: mask 0x13 keeps isFriend, tipText and sentCount from source and takes only
      // remaining from the arguments. Mask 0 takes all four from the arguments. Bit 8 is never
      // read.
      boolean newIsFriend = (mask & 1) != 0 ? source.isFriend : isFriend;
      String newTipText = (mask & 2) != 0 ? source.tipText : tipText;
      int newRemaining = (mask & 4) != 0 ? source.remaining : remaining;
      int newSentCount = (mask & 0x10) != 0 ? source.sentCount : sentCount;
      return new NonFriendLimitUi(newIsFriend, newTipText, newRemaining, source.maxMessages, newSentCount);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NonFriendLimitUi)) {
         return false;
      } else {
         NonFriendLimitUi other2 = (NonFriendLimitUi) other;
         boolean otherIsFriend = other2.isFriend;
         // Fields are compared in declaration order, and the first difference ends the check.
         if (this.isFriend != otherIsFriend) {
            return false;
         } else if (!Intrinsics.areEqual(this.tipText, other2.tipText)) {
            return false;
         } else if (this.remaining != other2.remaining) {
            return false;
         } else if (this.maxMessages != other2.maxMessages) {
            return false;
         } else {
            return this.sentCount == other2.sentCount;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Starts from the flag's hash times 31, feeds each further field in declaration order into
      // the running value, and adds sentCount's hash last.
      int result = Boolean.hashCode(this.isFriend) * 31;
      int withTip = A6.a_2.j(this.tipText, result, 31);
      int withRemaining = p0.e_2.c(this.remaining, withTip, 31);
      int withMax = p0.e_2.c(this.maxMessages, withRemaining, 31);
      return Integer.hashCode(this.sentCount) + withMax;
   }

   @Override
   public final String toString() {
      return q.x_2.d(new StringBuilder("NonFriendLimitUi(isFriend=").append(this.isFriend).append(", tipText=").append(this.tipText)
            .append(", remaining=").append(this.remaining).append(", maxMessages=").append(this.maxMessages).append(", sentCount="), this.sentCount, ")");
   }
}
