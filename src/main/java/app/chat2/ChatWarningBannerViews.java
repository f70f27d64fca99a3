/*
 * Bundles the three views of a warning banner into one value object whose equality, hash and text
 * form are built from the root, message and close button views in that order.
 */
package app.chat2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Objects;

/**
 * Holds the views of the chat warning banner.
 */
public final class ChatWarningBannerViews {
  public final View root;
  public final TextView message;
  public final View closeButton;

  public ChatWarningBannerViews(LinearLayout root, TextView message, View closeButton) {
    this.root = root;
    this.message = message;
    this.closeButton = closeButton;
  }

  /**
   * Fields are compared with Objects.equals, so a null field equals only another null in the same
   * slot.
   */
  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ChatWarningBannerViews)) return false;
    ChatWarningBannerViews that = (ChatWarningBannerViews) other;
    if (!Objects.equals(this.root, that.root)) return false;
    if (!Objects.equals(this.message, that.message)) return false;
    if (!Objects.equals(this.closeButton, that.closeButton)) return false;
    return true;
  }

  /**
   * Calls hashCode on root and message directly, so those two must be non-null here; a null
   * closeButton contributes 0 through Objects.hashCode.
   */
  @Override
  public final int hashCode() {
    int result = root.hashCode();
    result = 31 * result + message.hashCode();
    result = 31 * result + Objects.hashCode(closeButton);
    return result;
  }

  @Override
  public final String toString() {
    return "ChatWarningBannerViews(root=" + root + ", message=" + message + ", closeButton=" + closeButton + ")";
  }
}
