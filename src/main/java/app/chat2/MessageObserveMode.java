/*
 * Wraps a single message limit as a value. Two modes are equal exactly when their limits match,
 * and the hash and text form come from that one int.
 */
package app.chat2;

public final class MessageObserveMode {
   public final int limit;

   public MessageObserveMode(int limit) {
      this.limit = limit;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MessageObserveMode)) {
         return false;
      } else {
         MessageObserveMode other2 = (MessageObserveMode) other;
         return this.limit == other2.limit;
      }
   }

   @Override
   public final int hashCode() {
      // Integer.hashCode returns the limit itself.
      return Integer.hashCode(this.limit);
   }

   @Override
   public final String toString() {
      return new StringBuilder("MessageObserveMode(limit=").append(this.limit).append(")").toString();
   }
}
