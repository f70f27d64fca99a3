/*
 * Describes the message a reply quotes: its server id, sender name, preview text, message type and
 * two media urls. Instances behave as values, because equals and hashCode cover all six fields in
 * the same order and toString lists them. Two targets built from the same values therefore compare
 * equal and hash alike.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import com.ixrivel.feature.im.shared.model.MessageType;

public final class ChatQuoteTarget {
   public final String serverMsgId;
   public final String senderName;
   public final String preview;
   public final MessageType msgType;
   public final String thumbUrl;
   public final String mediaUrl;

   public ChatQuoteTarget(String serverMsgId, String senderName, String preview, MessageType msgType, String thumbUrl, String mediaUrl) {
      this.serverMsgId = serverMsgId;
      this.senderName = senderName;
      this.preview = preview;
      this.msgType = msgType;
      this.thumbUrl = thumbUrl;
      this.mediaUrl = mediaUrl;
   }

   @Override
   public final String toString() {
      return p0.e_2.g(new StringBuilder("ChatQuoteTarget(serverMsgId=").append(this.serverMsgId).append(", senderName=").append(this.senderName)
            .append(", preview=").append(this.preview).append(", msgType=").append(this.msgType).append(", thumbUrl=").append(this.thumbUrl)
            .append(", mediaUrl="), this.mediaUrl, ")");
   }

   /**
    * Starts from serverMsgId's hash times 31, passes the running value through each further field
    * in declaration order, and adds mediaUrl's hash last without multiplying it.
    */
   @Override
   public final int hashCode() {
      int result = this.serverMsgId.hashCode() * 31;
      int withSender = A6.a_2.j(this.senderName, result, 31);
      int withPreview = A6.a_2.j(this.preview, withSender, 31);
      int withType = (this.msgType.hashCode() + withPreview) * 31;
      int withThumb = A6.a_2.j(this.thumbUrl, withType, 31);
      return this.mediaUrl.hashCode() + withThumb;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ChatQuoteTarget)) {
         return false;
      } else {
         ChatQuoteTarget other2 = (ChatQuoteTarget) other;
         String otherServerMsgId = other2.serverMsgId;
         // Checks stop at the first field that differs, starting with serverMsgId.
         if (!Intrinsics.areEqual(this.serverMsgId, otherServerMsgId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.senderName, other2.senderName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.preview, other2.preview)) {
            return false;
         } else if (this.msgType != other2.msgType) {
            return false;
         } else if (!Intrinsics.areEqual(this.thumbUrl, other2.thumbUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.mediaUrl, other2.mediaUrl)) {
            return false;
         } else {
            return true;
         }
      }
   }
}
