/*
 * Value type pairing a message action id with an icon resource and a label resource. equals
 * compares the action reference with == and both ints.
 */
package app.chat2;

public final class ChatMessageActionItem {

 public final MessageViewType actionId;

 public final int iconRes;

 public final int labelRes;

 public ChatMessageActionItem(MessageViewType action, int iconRes, int labelRes) {
  this.actionId = action;
  this.iconRes = iconRes;
  this.labelRes = labelRes;
 }

 public final boolean equals(Object other) {
  if (this == other) {
   return true;
  }
  if (!(other instanceof ChatMessageActionItem)) {
   return false;
  }
  ChatMessageActionItem item = (ChatMessageActionItem) other;
  return this.actionId == item.actionId && this.iconRes == item.iconRes && this.labelRes == item.labelRes;
 }

 public final int hashCode() {
  // All three fields compared in equals feed the hash, so equal items always hash alike.
  return Integer.hashCode(this.labelRes) + p0.e_2.c(this.iconRes, this.actionId.hashCode() * 31, 31);
 }

 public final String toString() {
  MessageViewType action = this.actionId;
  int icon = this.iconRes;
  StringBuilder sb = new StringBuilder("ChatMessageActionItem(id=");
  sb.append(action);
  sb.append(", iconRes=");
  sb.append(icon);
  sb.append(", labelRes=");
  return q.x_2.d(sb, this.labelRes, ")");
 }
}
